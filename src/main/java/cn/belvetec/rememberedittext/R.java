package cn.belvetec.rememberedittext;

public final class R {
	public static final class anim {
		public static final int popup_window_hide=0x7f050011;
		public static final int popup_window_show=0x7f050012;
	}
	public static final class attr {
		public static final int autoFill=0x7f01017a;
		public static final int autoSave=0x7f01017b;
		public static final int deleteIcon=0x7f01017e;
		public static final int dropDownIcon=0x7f01017c;
		public static final int dropUpIcon=0x7f01017d;
		public static final int rememberCount=0x7f010180;
		public static final int rememberId=0x7f01017f;
	}
	public static final class color {
		public static final int material_blue_grey_800=0x7f0c0032;
		public static final int material_blue_grey_900=0x7f0c0033;
		public static final int material_blue_grey_950=0x7f0c0034;
		public static final int material_deep_teal_200=0x7f0c0035;
		public static final int material_deep_teal_500=0x7f0c0036;
	}
	public static final class dimen {
		public static final int remember_item_height=0x7f0800cd;
	}
	public static final class drawable {
		public static final int drop_down_bg=0x7f020060;
		public static final int ic_delete=0x7f020065;
		public static final int ic_drop_down=0x7f020066;
		public static final int ic_drop_up=0x7f020067;
	}
	public static final class id {
		public static final int popupContent=0x7f0e00db;
		public static final int popupDelete=0x7f0e00da;
		public static final int popupWrapper=0x7f0e00d9;
	}
	public static final class layout {
		public static final int item_remember_cache_list=0x7f040041;
	}
	public static final class style {
		public static final int RememberEditTextPopupWindowAnim=0x7f0900ef;
	}
	public static final class styleable {
		public static final int[] RememberEditText={0x7f01017a, 0x7f01017b, 0x7f01017c, 0x7f01017d, 0x7f01017e, 0x7f01017f, 0x7f010180};
		public static final int RememberEditText_autoFill=0;
		public static final int RememberEditText_autoSave=1;
		public static final int RememberEditText_deleteIcon=4;
		public static final int RememberEditText_dropDownIcon=2;
		public static final int RememberEditText_dropUpIcon=3;
		public static final int RememberEditText_rememberCount=6;
		public static final int RememberEditText_rememberId=5;
	}
}
