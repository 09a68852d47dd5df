package javay.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Base of the game's MIDlet.
 */
public abstract class MIDhack extends MIDlet {
}
