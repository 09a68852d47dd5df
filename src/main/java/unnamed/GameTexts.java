/*
 * Holds game UI strings as arrays indexed by language, with index 0 Vietnamese and index 1
 * English, alongside the strings inherited from GameStrings. Callers in this code read index 0.
 */
package unnamed;

public final class GameTexts extends GameStrings {
	private static final String[] resumeLabels = { "Tiếp", "Resume" };
	private static final String[] pauseLabels = { "Dừng", "Pause" };
	/**
	 * The English entry is empty.
	 */
	public static final String[] helpText = { "Tính toán thật kỹ để di chuyển thật chính xác, nhằm giúp đưa những chú sóc về chuồng",
		"" };
	private static final String[] soundQuestion = { "Bật âm thanh ?", "Turn on sound ?" };
	public static final String[] mobileOnlyText = { "Chế độ này chỉ chơi được trên mobile...", "On mobile only..." };
	public static final String[] waitingText = { "Vui lòng chờ...", "Waiting..." };
	private static final String[] levelLabels = { "Chọn cấp", "Level" };
	private static final String[] decreaseLabels = { "Giảm", "Des" };
	private static final String[] increaseLabels = { "Tăng", "Asc" };
	/**
	 * The Vietnamese text ends with a space so a level number can be appended directly.
	 */
	private static final String[] levelText = { "Bạn đang ở cấp độ ", " " };
	private static final String[] volumeLabels = { "Âm lượng", "Volume" };
	/**
	 * Has only the Vietnamese entry, so only index 0 is valid.
	 */
	private static final String[] radarText = { "Rada đã kích hoạt thành công. Thời gian sử dụng rada mà hệ thống cấp thêm cho bạn là: " };
	private static final String[] radarQuestion = { "Bạn muốn mua rada?", "Do you active radar" };
	private static final String[] second = { "giây", "second" };
	public static final String[] onLabels = { "Mở", "On" };
	public static final String[] offLabels = { "Tắt", "Off" };
	/**
	 * Several arrays from here on have a single space as the English entry.
	 */
	public static final String[] giftLabels = { "Gửi tin lấy quà", " " };
	public static final String[] replayLabels = { "Chơi lại", " " };
	private static final String[] winText = { "Chúc mừng! Bạn đã chiến thắng.", " " };
	private static final String[] hitCountText = { "Số thỏi vàng chọi trúng: ", " " };
	private static final String[] lossText = { "Rất tiếc... Hãy thử lại vận may.", " " };
	private static final String[] pressKeyText = { "Bấm phím bất kỳ", " " };
	private static final String[] selectThreeText = { "Hãy đưa 3 chú sóc về chuồng, bạn sẽ là người chiến thắng", ""};
	/**
	 * Has only the Vietnamese entry, so only index 0 is valid; the text ends with a space so an
	 * amount can follow.
	 */
	private static final String[] yourMoneyText = { "số tiền bạn có: " };
	private static final String[] errorText = { "Chương trình có lỗi nghiêm trọng. Rất tiếc vì sự không tiện ích này.",
		"chua co" };
}
