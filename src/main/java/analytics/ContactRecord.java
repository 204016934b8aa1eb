/*
 * Holds one contact's address and reach details as strings, plus a type code, an optional location
 * list and an optional attachment list. Three comparisons are offered and they differ: matches
 * checks ten text fields exactly, differsFrom checks the same ten fields ignoring case, and equals
 * also checks the type code and description. copy builds an independent record by copying the two
 * lists through their own copy methods.
 */
package analytics;

public class ContactRecord {
	/**
	 * Every text field starts as an empty string, so the comparisons below can call equals on them
	 * unless a constructor or setter stores null.
	 */
	private String name = "", street = "", city = "", state = "", postalCode = "", 
		country = "", phone = "", email = "", website = "", fax = "", description = "";
	/**
	 * Location and attachment stay null until set; reset does not clear them, and the constructors
	 * do not set them.
	 */
	private NamedStringList location;
	private StringList attachment;
	private int recordType;

	public ContactRecord() {
		this.name = "";
		this.street = "";
		this.city = "";
		this.state = "";
		this.postalCode = "";
		this.country = "";
		this.phone = "";
		this.email = "";
		this.website = "";
		this.fax = "";
		this.description = "";
		reset();
	}

	/**
	 * City, website, fax and description are not parameters, so they keep their empty-string
	 * initial values; a null argument stored here makes matches, differsFrom and equals throw on
	 * that field.
	 */
	public ContactRecord(int recordType, String name, String street, String state,
			String postalCode, String country, String phone, String email) {
		this.recordType = recordType;
		this.name = name;
		this.street = street;
		this.state = state;
		this.postalCode = postalCode;
		this.country = country;
		this.phone = phone;
		this.email = email;
	}

	/**
	 * Sets the type code to 0 and every text field to an empty string.
	 */
	public void reset() {
		this.recordType = 0;
		this.name = "";
		this.street = "";
		this.city = "";
		this.state = "";
		this.postalCode = "";
		this.country = "";
		this.phone = "";
		this.email = "";
		this.website = "";
		this.fax = "";
		this.description = "";
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLocation(NamedStringList location) {
		this.location = location;
	}

	public void setAttachment(StringList attachment) {
		this.attachment = attachment;
	}

	/**
	 * Compares ten text fields with exact case and ignores the type code, description, location
	 * and attachment.
	 */
	public boolean matches(ContactRecord rec) {
		return rec.name.equals(this.name) && rec.street.equals(this.street)
				&& rec.city.equals(this.city) && rec.state.equals(this.state)
				&& rec.postalCode.equals(this.postalCode)
				&& rec.country.equals(this.country)
				&& rec.phone.equals(this.phone) && rec.email.equals(this.email)
				&& rec.website.equals(this.website) && rec.fax.equals(this.fax);
	}

	/**
	 * The strings are shared because they are immutable; the lists are copied only when present,
	 * so a missing list stays null in the copy.
	 */
	public synchronized ContactRecord copy() {
		ContactRecord rec = new ContactRecord();
		rec.recordType = this.recordType;
		rec.name = this.name;
		rec.street = this.street;
		rec.city = this.city;
		rec.state = this.state;
		rec.postalCode = this.postalCode;
		rec.country = this.country;
		rec.phone = this.phone;
		rec.email = this.email;
		rec.website = this.website;
		rec.fax = this.fax;
		rec.description = this.description;
		if (this.location != null) {
			rec.location = this.location.copy();
		}
		if (this.attachment != null) {
			rec.attachment = this.attachment.copy();
		}
		return rec;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	/**
	 * This is not the negation of matches: for "Main St" against "main st", matches returns false
	 * and differsFrom also returns false, because here case is ignored.
	 */
	public boolean differsFrom(ContactRecord rec) {
		return !rec.name.equalsIgnoreCase(this.name)
				|| !rec.street.equalsIgnoreCase(this.street)
				|| !rec.city.equalsIgnoreCase(this.city)
				|| !rec.state.equalsIgnoreCase(this.state)
				|| !rec.postalCode.equalsIgnoreCase(this.postalCode)
				|| !rec.country.equalsIgnoreCase(this.country)
				|| !rec.phone.equalsIgnoreCase(this.phone)
				|| !rec.email.equalsIgnoreCase(this.email)
				|| !rec.website.equalsIgnoreCase(this.website)
				|| !rec.fax.equalsIgnoreCase(this.fax);
	}

	public int getRecordType() {
		return this.recordType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return this.name;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStreet() {
		return this.street;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCity() {
		return this.city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getState() {
		return this.state;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountry() {
		return this.country;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return this.email;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}

	public String getWebsite() {
		return this.website;
	}

	public String getFax() {
		return this.fax;
	}

	public String getDescription() {
		return this.description;
	}

	public StringList getAttachment() {
		return this.attachment;
	}

	public NamedStringList getLocation() {
		return this.location;
	}

	/**
	 * Requires the exact same runtime class, so an instance of a subclass never equals a
	 * ContactRecord; location and attachment are not compared.
	 */
	public boolean equals(Object o) {
		boolean bool = false;
		if ((o != null) && (o.getClass().equals(getClass()))) {
			ContactRecord rec = (ContactRecord) o;
			if ((rec.recordType == this.recordType)
					&& (rec.name.equals(this.name))
					&& (rec.street.equals(this.street))
					&& (rec.city.equals(this.city))
					&& (rec.state.equals(this.state))
					&& (rec.postalCode.equals(this.postalCode))
					&& (rec.country.equals(this.country))
					&& (rec.phone.equals(this.phone))
					&& (rec.email.equals(this.email))
					&& (rec.website.equals(this.website))
					&& (rec.fax.equals(this.fax))
					&& (rec.description.equals(this.description))) {
				bool = true;
			}
		}
		return bool;
	}
}
