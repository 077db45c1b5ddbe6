/*
 * Maps code "1" and code "2" to their gender names and any other value to the undisclosed label; a
 * null code throws.
 */
package net.elnonix.tool;

public class GenderUtil {

    public static String getGenderName(String gender) {
        return gender.equals("1") ? "男" : gender.equals("2") ? "女" : "保密";
    }
}
