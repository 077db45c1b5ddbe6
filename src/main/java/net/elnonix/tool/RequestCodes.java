/*
 * Holds int constants. FIRST_IMAGE and SECOND_IMAGE are the same values as the first two slots,
 * and TAKE_PHOTO has the same value as IMAGE_TWO.
 */
package net.elnonix.tool;

/**
 * Request codes and picture slots of the goods publish screen. IMAGE_ONE..IMAGE_THREE are also
 * indexes (imagePaths[imageIndex - 1]), so they must stay 1, 2 and 3.
 */
public class RequestCodes {
	public static final int IMAGE_ONE = 1;
	public static final int IMAGE_TWO = 2;
	public static final int IMAGE_THREE = 3;
	public static final int FIRST_IMAGE = IMAGE_ONE;
	public static final int SECOND_IMAGE = IMAGE_TWO;
	// 拍照 / 相册, the same codes as the question and feed screens
	public static final int TAKE_PHOTO = 2;
	public static final int PICK_ALBUM = 4;
}
