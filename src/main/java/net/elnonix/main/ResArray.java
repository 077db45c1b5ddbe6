/*
 * Three int constants, 0x7f070000 to 0x7f070002, one value per name.
 */
package net.elnonix.main;

/**
 * Array definitions.
 */
public final class ResArray {

	public static final int jobType = 0x7f070000;
	public static final int searchType = 0x7f070001;
	public static final int weekdays = 0x7f070002;
}
