/*
 * Declares public static final int constants, one per named style entry, with no methods or state.
 * The values rise by exactly one per entry in the order listed. Names sort by character code, so
 * the capitalised names come before the lowercase ones.
 */
package net.elnonix.main;

/**
 * As compile-time constants these values are inlined into reading classes, so editing one here
 * needs those classes recompiled too.
 */
public final class StyleRes {
	
	/**
	 * The first value in the sequence; text_line, the last of the 26 entries, is this value plus
	 * 25.
	 */
	public static final int AppBaseTheme=2131099648;
	public static final int AppTheme=2131099649;
	public static final int Dialog_Anim3=2131099650;
	public static final int button_style=2131099651;
	public static final int button_style_rad=2131099652;
	public static final int button_style_red=2131099653;
	public static final int button_style_small=2131099654;
	public static final int button_style_smaller=2131099655;
	public static final int button_style_white=2131099656;
	public static final int edit_line=2131099657;
	public static final int goods_edit_line=2131099658;
	public static final int index_list=2131099659;
	public static final int index_list_english=2131099660;
	public static final int job_detail_text=2131099661;
	public static final int job_title=2131099662;
	public static final int main_tab_bottom=2131099663;
	public static final int menudialog=2131099664;
	public static final int person_btn=2131099665;
	public static final int person_list=2131099666;
	public static final int person_resume=2131099667;
	public static final int person_v_list=2131099668;
	public static final int resume_change_background=2131099669;
	public static final int resume_change_edit=2131099670;
	public static final int resume_change_text=2131099671;
	public static final int resume_line=2131099672;
	public static final int text_line=2131099673;
	
}
