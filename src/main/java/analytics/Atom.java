/*
 * Models a tree of atoms, each with a size, a type string and optional payload bytes. Output is
 * depth first: a node writes its size and type header, then its data, then its children in
 * insertion order, while a node typed "root" writes only its children. addChild sets the parent
 * link that addSize follows to push a size change up to every ancestor.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

class Atom {
	public static String ROOT_NAME = "root";

	protected Atom parent = null;
	protected Vector children = new java.util.Vector();

	protected int size;
	protected int offset;

	protected String type;
	protected byte[] data;

	public Atom() {
		size = -1;
		offset = -1;
		type = null;
		data = null;
	}


	/**
	 * Unlike the no-argument constructor, offset stays at its default 0 here.
	 */
	public Atom(int size, String type) {
		this.size = size;
		this.type = type;
		this.data = null;
	}

	public Atom(int size, String type, byte[] data) {
		this.size = size;
		this.type = type;
		this.data = data;
	}

	public void readData(java.io.DataInputStream stream) {
		// The size includes an 8-byte header, so size 24 reads 16 payload bytes; a size below 8
		// makes the array length negative and throws.
		this.data = new byte[this.size - 8];
		try {
			stream.readFully(this.data);
		}
		catch (Exception e) {
			System.out.println("Error: Atom.readAtom()");
			System.out.println(e.toString());
			throw new RuntimeException(e);
		}
	}

	public void writeTo(java.io.DataOutputStream stream) {
		if (!this.type.equals("root")) {
			try {
				stream.writeInt(this.size);
				stream.write(this.type.getBytes());
				if (this.data != null) {
					stream.write(this.data);
				}
			}
			catch (Exception e) {
				// A failed header or data write is only printed and swallowed, so the children
				// below are still written.
				System.out.println("Error: Atom.writeAtom()");
				System.out.println(e.toString());
			}
		}

		int nrChildren = this.children.size();
		if (nrChildren > 0) {
			for (int i = 0; i < nrChildren; i++) {
				((Atom)this.children.elementAt(i)).writeTo(stream);
			}
		}
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setParent(Atom parent) {
		this.parent = parent;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public int getSize() {
		return this.size;
	}

	public void addChild(Atom child) {
		child.setParent(this);
		this.children.addElement(child);
	}

	public int getOffset() {
		return this.offset;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getType() {
		return this.type;
	}

	/**
	 * Example: adding 16 to a child grows the child, its parent and each further ancestor by 16.
	 */
	public void addSize(int size) {
		this.size += size;
		if (this.parent != null) {
			this.parent.addSize(size);
		}
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public byte[] getData() {
		return this.data;
	}

	public Atom getParent() {
		return this.parent;
	}

	public Atom getChild(int id) {
		return (Atom)this.children.elementAt(id);
	}
}
