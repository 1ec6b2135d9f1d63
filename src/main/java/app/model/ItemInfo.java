/*
 * A serializable record of a link, price, image and category name, with a boxed selected flag that
 * may be null.
 */
package app.model;

import java.io.Serializable;

public class ItemInfo implements Serializable {

	public String link;
	public String price;
	public String image;
	public String categoryName;

	public Boolean selected;
}
