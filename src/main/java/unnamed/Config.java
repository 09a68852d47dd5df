package unnamed;

/**
 * The service number, the SMS texts and the links. Every SMS to the service starts with keyword:
 * the challenge adds the distributor, the gift and rescue SMS add their code, the round id and
 * the round password.
 */
public final class Config {
	public static String distributor;
	public static final String serviceNumber = "8577";
	public static final String keyword = "SOC";
	public static final String giftCode = "QUA";
	public static final String rescueCode = "CUU";
	public static final String olaLink = "http://wap.example.com/ola";
	public static final String moreGamesLink = "http://wap.example.com/games";

	private static DataStore data;

	public static DataStore getInstance() {
		if (data == null) {
			data = new DataStore();
		}
		return data;
	}

	static String roundSms(String code) {
		return keyword + " " + code + " " + GameCanvas.roundId + " " + getInstance().password;
	}
}
