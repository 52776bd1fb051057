/*
 * Holds, for one printer, the class name it was made for and the category set later from
 * configuration; the name is fixed at construction, while the category can be replaced.
 */
package org.pelviria.log;

/**
 * store the logger properties of one printer : the class name it was made for 
 * and the category name resolved from the configuration .
 * 
 *
 */
public class LogClass {

	//the logger class name
	private String className = null;
	
	//the category name , blank when no prefix matches
	private String category = null;

	public LogClass(String className){
		this.className = className;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategory() {
		return category;
	}

}
