/*
 * Four int constants, with values 0x7f040000 through 0x7f040003, each used once.
 */
package net.elnonix.main;

/**
 * Animation definitions.
 */
public final class ResAnim {

	public static final int buffertool = 0x7f040001;
	public static final int menu_in = 0x7f040002;
	public static final int menu_out = 0x7f040003;
	public static final int bufferfadeout = 0x7f040000;
}
