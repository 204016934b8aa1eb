/*
 * Mutable holder for one place's name, id, address, city, postal code, phone, location entry and a
 * Vector of items, filled through setters and read through getters with no validation.
 */
package analytics;

import java.util.Vector;

public class PlaceDetails
{
	private String name;

	private ContentEntry location;

	private String id;

	private String address;

	private String city;

	private String phone;

	private String postalCode;

	/**
	 * Starts as an empty Vector so getItems returns non-null until setItems replaces it, possibly
	 * with null.
	 */
	private Vector items = new Vector();

	public void setName(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public String getAddress()
	{
		return address;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public String getCity()
	{
		return city;
	}

	public void setPostalCode(String postalCode)
	{
		this.postalCode = postalCode;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public String getPostalCode()
	{
		return postalCode;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setLocation(ContentEntry location)
	{
		this.location = location;
	}

	public ContentEntry getLocation()
	{
		return location;
	}

	/**
	 * Stores the caller's Vector itself, so later changes by either side are shared.
	 */
	public void setItems(Vector items)
	{
		this.items = items;
	}

	public Vector getItems()
	{
		return items;
	}

}
