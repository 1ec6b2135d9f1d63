/*
 * A plain serializable record holding an id, a name and two URL strings.
 */
package app.model;

import java.io.Serializable;

public class ItemDetails implements Serializable{

	public String id;
	public String name;
	public String wallpapersUrl;
	public String imageUrl;
	
}
