package com.zendator.smsgame.main;

/**
 * A task run by a command, a dialog button or the SMS code.
 */
public abstract class GameAction {
	public abstract void execute();
}
