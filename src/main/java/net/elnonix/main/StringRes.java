/*
 * Declares public static final int constants, one per named entry, with no methods or state. The
 * values are consecutive, each exactly one more than the entry above, and the names are listed in
 * alphabetical order.
 */
package net.elnonix.main;

/**
 * These are compile-time constants, so Java inlines them into any class that reads them, and
 * changing a value here means recompiling those classes.
 */
public final class StringRes {
	
	/**
	 * The sequence starts here: app_name is this value plus 1, and xlistview_header_last_time is
	 * this value plus 21.
	 */
	public static final int action_settings=2131361792;
	public static final int app_name=2131361793;
	public static final int apply_end_time=2131361794;
	public static final int apply_start_time=2131361795;
	public static final int hello_blank_fragment=2131361796;
	public static final int hello_world=2131361797;
	public static final int main_find=2131361798;
	public static final int main_friends=2131361799;
	public static final int main_home=2131361800;
	public static final int main_person=2131361801;
	public static final int menu_lock=2131361802;
	public static final int menu_unlock=2131361803;
	public static final int more=2131361804;
	public static final int phone_number_dis=2131361805;
	public static final int title_activity_choose_university=2131361806;
	public static final int title_activity_city_choose=2131361807;
	public static final int xlistview_footer_hint_normal=2131361808;
	public static final int xlistview_footer_hint_ready=2131361809;
	public static final int xlistview_header_hint_loading=2131361810;
	public static final int xlistview_header_hint_normal=2131361811;
	public static final int xlistview_header_hint_ready=2131361812;
	public static final int xlistview_header_last_time=2131361813;
	
}
