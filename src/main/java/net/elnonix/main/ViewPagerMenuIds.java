/*
 * Holds one constant, 0x7f0b0000, outside the LayoutIds and ViewIds ranges.
 */
package net.elnonix.main;

public final class ViewPagerMenuIds {
	public static final int viewpager_menu = 0x7f0b0000;
}
