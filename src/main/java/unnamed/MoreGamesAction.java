package unnamed;

import com.zendator.smsgame.main.GameAction;
import com.zendator.smsgame.main.GameMIDlet;

final class MoreGamesAction extends GameAction {
	private String link;

	MoreGamesAction() {
		this(Config.moreGamesLink);
	}

	MoreGamesAction(String link) {
		this.link = link;
	}

	/**
	 * Closes any dialog and hands the link to the phone.
	 */
	public final void execute() {
		GameCanvas.clearDialogs();
		try {
			GameMIDlet.instance.platformRequest(link);
		} catch (Exception e) {
			Logger.log(e);
		}
	}
}
