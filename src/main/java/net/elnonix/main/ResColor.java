/*
 * Holds 33 public int constants that share the 0x7f08 upper half. Their low values cover 0x00
 * through 0x20 exactly once, so no two names share an identifier. The declaration order follows
 * neither name nor value.
 */
package net.elnonix.main;

/**
 * Color definitions - Color Resource Type.
 */
public final class ResColor {

	public static final int transparent = 0x7f08001d;
	public static final int main_bg = 0x7f080013;
	public static final int red_color = 0x7f080019;
	public static final int line_color = 0x7f08000f;
	public static final int list_text_color = 0x7f080010;
	public static final int detail_text_color = 0x7f080007;
	public static final int person_text_color = 0x7f080016;
	public static final int add_photo_bg = 0x7f080000;
	public static final int watercolor = 0x7f08001e;
	public static final int whitesmoke = 0x7f080020;
	public static final int black = 0x7f080002;
	public static final int style_bgcolor = 0x7f08001a;
	public static final int gold = 0x7f080008;
	public static final int blue = 0x7f080003;
	public static final int gray = 0x7f080009;
	public static final int pink = 0x7f080017;
	public static final int orange = 0x7f080014;
	public static final int orangered = 0x7f080015;
	public static final int red = 0x7f080018;
	public static final int white = 0x7f08001f;
	public static final int lightlightgray = 0x7f08000e;
	public static final int lightgray = 0x7f08000c;
	public static final int lightlightblue = 0x7f08000d;
	public static final int light_gray = 0x7f08000b;
	
	/**
	 * Blank lines split the constants into three groups, but values interleave across groups, so a
	 * group is not a value range.
	 */
	public static final int halftrasparent = 0x7f08000a;
	public static final int text_color_70 = 0x7f08001c;
	public static final int ltyellow = 0x7f080012;
	public static final int ltltgreen = 0x7f080011;
	
	/**
	 * The highest value in use is 0x7f080020, held by whitesmoke.
	 */
	public static final int btn_press = 0x7f080005;
	public static final int btn_round_press = 0x7f080006;
	public static final int btn_null = 0x7f080004;
	public static final int style_color = 0x7f08001b;
	public static final int app_header = 0x7f080001;
	 
}
