/*
 * Holds the game's visible texts as string arrays, with Vietnamese at index 0 and English at index
 * 1. The callers shown read only index 0. Each array is final, but its elements can still be
 * replaced.
 */
package unnamed;

public class GameStrings {
	public static int pending = 0;
	/**
	 * Two entries each, so any index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] choose = {"Chọn","Select"};
	public static final String[] exit = {"Thoát","Exit"};
	public static final String[] ok = {"OK","OK"};
	public static final String[] no = {"Không","No"};
	public static final String[] notice = {"Chú ý", "Notice"};
	public static final String[] quitQuestion = {"Bạn có muốn thoát khỏi trò chơi?", "Do you want to quit?"};	
	/**
	 * Body of the dialog GameCanvas shows when messageTimer runs out.
	 */
	public static final String[] networkError = {"Mạng di động đang có vấn đề hoặc quá tải, vui lòng thử lại sau", "There'r some problem when transfering SMS, please try again later!"};
	public static final String[] error = {"Có lỗi","Error"};
	public static final String[] invalidSms = {"Tin sai cú pháp","SMS data is invalid"};
	public static final String[] sendingSms = {"Đang gửi tin nhắn SMS","Sending SMS"};	
	public static final String[] sentSuccess = {"Đã gửi tin thành công, đang chờ phản hồi từ hệ thống để bắt đầu chơi","Sent SMS success, now waiting for reply form server"};
	public static final String[] confirmSent = {"Đã gửi tin cập nhật kết quả thành công, sẽ có tin nhắn từ hệ thống gửi về cho bạn","Confirm the result success, you will receive some SMS form server"};
	public static final String[] cannotSend = {"Không thể gửi tin SMS","Can not send SMS"};
	public static final String[] rewardInfo = {"Nếu chiến thắng trong lượt chơi này, phần thưởng của bạn sẽ là:","A game has started by server with reward:"};	
	public static final String[] start = {"Bắt đầu","Start"};
	static {
		String[] verryGood = {"Bạn chơi thật tuyệt, vui lòng gửi tin nhắn cập nhật kết quả đến hệ thống để lấy","Verry good, please send a confirm result SMS to get"};	
		String[] congratulation = {"Chúc mừng","Congratulation"};
	}
	/**
	 * Together with training, chatOla and moreGames, this becomes main-menu item 0; showMainMenu
	 * pairs each text with the action at the same index.
	 */
	public static final String[] challenge = {"Thử thách","Challenge"};
	public static final String[] training = {"Luyện tập","Training"};
	static {
		String[] about = {"Thông tin","About"};
	}
	public static final String[] chatOla = {"Chat Ola","Ola Chat"};
	public static final String[] moreGames = {"Game khác","More Games"};
	static {
		String[] supplied = {"Game được cung cấp bởi Bluefern Studio Co.","This game was supplied by Bluefern Studio Co."};	
	}
	public static final String[] olaMessenger = {"Chat Ola","Ola Messenger"};
	public static final String[] chatDescription = {"Chat trên điện thoại di động với chi phí cực thấp, kết nối Yahoo, chia sẻ hình ảnh trực tiếp, từ điển trực tuyến...","Chat on mobile and PC with instant messages, instant pictures, instant dictionary..."};
	public static final String[] download = {"Tải về","Download"};
	public static final String[] cancel = {"Trở lại","Cancel"};
	/**
	 * The English entry is a single space, so in English this message shows as blank.
	 */
	public static final String[] horsesFreed = {"Những con ngựa bị bắt làm tù binh đã được phóng thích"," "};
	/**
	 * Holds only the Vietnamese text, so reading index 1 throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] askRescue = {"Bạn có muốn giải cứu các chú ngựa bị bắt làm tù binh không?"};	
}
