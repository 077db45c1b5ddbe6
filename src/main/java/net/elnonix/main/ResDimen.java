/*
 * Holds 22 public int constants that share the 0x7f05 upper half. Their low values cover 0x00
 * through 0x15 exactly once, so each name has its own identifier. They are listed in neither name
 * nor value order.
 */
package net.elnonix.main;

/**
 * Dimension definitions.
 */
public final class ResDimen {

	public static final int title_height = 0x7f05000e;
	public static final int sta_height = 0x7f05000c;
	public static final int widget_height = 0x7f050012;
	public static final int title_text_size = 0x7f05000f;
	/**
	 * These two margins hold the lowest values, 0x7f050000 and 0x7f050001. widget_write_margin_top
	 * holds the highest, 0x7f050015.
	 */
	public static final int activity_horizontal_margin = 0x7f050000;
	public static final int activity_vertical_margin = 0x7f050001;
	public static final int splash_test_top_margin_top = 0x7f05000b;
	public static final int splash_test_center_margin_right = 0x7f05000a;
	public static final int switch_logo_bottom_padding = 0x7f05000d;
	public static final int widget_logo_size = 0x7f050013;
	public static final int widget_write_margin_left = 0x7f050014;
	public static final int widget_write_margin_top = 0x7f050015;
	public static final int widget_content_margin_left = 0x7f050010;
	public static final int widget_content_margin_top = 0x7f050011;
	public static final int new_blog_size = 0x7f050007;
	public static final int bottom_tab_font_size = 0x7f050002;
	public static final int large_padding_length = 0x7f050006;
	public static final int normal_padding_length = 0x7f050009;
	public static final int bottom_tab_padding_up = 0x7f050004;
	public static final int bottom_tab_padding_drawable = 0x7f050003;
	public static final int no_result_padding_length = 0x7f050008;
	public static final int emotion_item_view_height = 0x7f050005;
}
