/*
 * Holds one row's data for a list: a title, an int icon, presso and distante, filled through one
 * of three constructors or later through setters.
 */
package it.nornevio.android.model;

public class ListViewItem {

	private String title;
	private String presso;
	private int icon;
	private String distante;
 
	/**
	 * Leaves every String field null and icon 0 until setters are called.
	 */
	public ListViewItem(){
		super();
	}
	
	/**
	 * distante is not set here and stays null unless setDistante is called.
	 */
	public ListViewItem(String title,int icon,String presso){
		super();
		this.title = title;
		
		this.icon = icon;
		this.presso = presso;
	}
	
	public ListViewItem(String title,int icon,String presso,String distante){
		super();
		this.title = title;
		
		this.icon = icon;
		this.presso = presso;
		
		this.distante = distante;
	}
	
	public String getTitle() {
		return title;
	}
 
	public int getIcon() {
		return icon;
	}
 
	public void setTitle(String title) {
		this.title = title;
	}
 
	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getPresso() {
		return presso;
	}

	public void setPresso(String presso) {
		this.presso = presso;
	}

	public String getDistante() {
		return distante;
	}

	public void setDistante(String distante) {
		this.distante = distante;
	}

    
}
