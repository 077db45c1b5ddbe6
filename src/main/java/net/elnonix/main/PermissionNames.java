package net.elnonix.main;

/** 
 * Permission definitions - A list of permissions.
 */  
public final class PermissionNames {   

	 /**
	  * Changing this string changes the permission name every user checks.
	  */
	 public static final String JPUSH_PERMISSION = "net.elnonix.main.permission.JPUSH_MESSAGE";   
}
