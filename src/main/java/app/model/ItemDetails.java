package app.model;

import java.io.Serializable;

/**
 * Serializable, so every field added must also be serializable.
 */
public class ItemDetails implements Serializable{

	public String title;
	public String url;
	public String size;
	public String imageUrl;
	
}
