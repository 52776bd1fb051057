package org.pelviria.log;

/**
 * The logger user id setter tool.this class not expect to instance , it just 
 * provided some static method to help us to setup operator’s id where it was need
 * to set such information in concurrent request such as a web server .
 * 
 *
 */
public abstract class LogUserIdSetter {
   
	/**
	 * Key under which the id is stored in LogVariable and read by LogPrinter.
	 */
	public static final String Log_User_ID = "UserID";
	
	public static void setUserID(String userID){
		// Null clears every value this thread stored, not only the user id.
		if(userID==null){
			LogVariable.remove();
		}else{
			LogVariable.put(Log_User_ID , userID);
		}
	}
}
