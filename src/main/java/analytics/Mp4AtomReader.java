/*
 * Parses an MP4 byte stream into a tree of Atom objects by reading 8-byte headers, a 4-byte size
 * and a 4-byte name, in a loop and dispatching on the name. A cursor of parentAtom and currentAtom
 * tracks where new atoms attach. Container atoms (moov, trak, mdia, minf, stbl) are added and
 * become the parent without reading a body, so their children are read next, while leaf atoms read
 * their data and climb back. The climbing is fixed to one atom order, with stco and udta closing
 * several levels at once.
 */
package analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;

class Mp4AtomReader
{	
	/**
	 * Root of the last parsed tree. It is null until read runs, so write needs read first.
	 */
	private Atom rootAtom = null;
	private Atom currentAtom = null;
	private int atomSize = -1;
	private String atomName = null;

	
	
	public static String FTYP_NAME = "ftyp";
	public static String MOOV_NAME = "moov";
	public static String MVHD_NAME = "mvhd";
	public static String TRAK_NAME = "trak";
	public static String TKHD_NAME = "tkhd";
	public static String MDIA_NAME = "mdia";
	public static String MDHD_NAME = "mdhd";
	public static String HDLR_NAME = "hdlr";
	public static String MINF_NAME = "minf";
	public static String SMHD_NAME = "smhd";
	public static String DINF_NAME = "dinf";
	public static String STSD_NAME = "stsd";
	public static String STTS_NAME = "stts";
	public static String STSC_NAME = "stsc";
	public static String STSZ_NAME = "stsz";
	public static String STCO_NAME = "stco";
	public static String UDTA_NAME = "udta";
	public static String FREE_NAME = "free";
	public static String MDAT_NAME = "mdat";
	
	public static String STBL_NAME = "stbl";
	
	/**
	 * Each field holds the last atom of its kind; with two trak atoms, trakAtom is the second.
	 */
	public Atom moovAtom;
	public MvhdAtom mvhdAtom;
	public Atom trakAtom;
	public TkhdAtom tkhdAtom;
	public Atom mdiaAtom;
	public MediaHeaderAtom mdhdAtom;
	public Atom minfAtom;
	public Atom stblAtom;
	public TimeToSampleAtom sttsAtom;
	public StscAtom stscAtom;
	public SampleSizeAtom stszAtom;
	public ChunkOffsetAtom stcoAtom;
	public Atom mdatAtom;
	public Atom freeAtom;
	
	private Atom parentAtom = null;
	
	
	
	private void ascend()
	{
		// Moves both cursor references to the current atom's parent. After a leaf, the next atom
		// attaches to the leaf's container, and each further call climbs one level more, provided
		// getParent returns the atom it was added to.
		parentAtom = currentAtom.getParent();
		currentAtom = currentAtom.getParent();
	}
	
	private byte[] readAtomData( DataInputStream dis , int size )
	{
		byte[] buffer = new byte[size];
		try
		{
			dis.read(buffer);
		}
		catch (Exception ex )
		{
			System.out.println("Error: AAC_reader.getAtomData()");
			System.out.println(ex.toString());
			buffer = null;
		}
		return buffer;
	}
	
	
	private void resetCursor()
	{
		// The atom just added becomes the parent, so the following headers attach as its children.
		parentAtom = currentAtom;
		currentAtom = null;
	}

	private boolean hasMoreData(DataInputStream dis)
	{
		boolean bb = false;
		try
		{
			// Also returns false on an exception, which ends the read loop.
			if ( dis.available() > 0 ) bb = true;
		}
		catch ( Exception ex )
		{
			System.out.println("Error: AAC_reader.dataAvailable()");
			System.out.println(ex.toString());
		}
		return bb;
		
	}
	
	private int readAtomSize( DataInputStream dis)
	{
		// Stays -1 if the four bytes cannot be read.
		int size = -1;
		try
		{
			size = dis.readInt();
		}
		catch ( Exception ex )
		{
			System.out.println("Error: AAC_reader.getAtomSize()");
			System.out.println(ex.toString());
		}
		return size;
	}
	
	private String readAtomName( DataInputStream dis )
	{
		String s = null;
		byte[] buffer = new byte[4];
		try
		{
			dis.read(buffer);
			// Decodes the four name bytes with the platform default charset.
			s = new String(buffer);
		}
		catch (Exception ex )
		{
			
			System.out.println("Error: AAC_reader.getAtomName()");
			System.out.println(ex.toString());
			s = null;
		}
		return s;
	}
	
	public Mp4AtomReader(){}
	
	public Atom read( DataInputStream dis)
	{
		rootAtom = new Atom();

		try
		{
			// The bytes available at the start become the root size.
			atomSize = dis.available();
		}
		catch ( Exception ex )
		{
			System.out.println("Error: AAC_reader.read()");
			System.out.println(ex.toString());
			atomSize = -1;
			return null;
		}
		
		rootAtom.setSize( atomSize );
		rootAtom.setType( Atom.ROOT_NAME );
		
		// The root is the first parent, so top-level atoms such as ftyp, moov, free and mdat
		// attach to it.
		parentAtom = rootAtom;
		
		while( hasMoreData( dis ))
		{
			atomSize = readAtomSize( dis );
			atomName = readAtomName( dis );
			System.out.println("Found node:" + atomName + " with size:" + atomSize );
			
			if ( atomName.equals( FTYP_NAME ))
			{
				readFtyp( dis );
			}
			else if ( atomName.equals( MOOV_NAME ))
			{
				readMoov( dis );
			}
			else if ( atomName.equals( MVHD_NAME ))
			{
				readMvhd( dis );
			}
			else if ( atomName.equals( TRAK_NAME ))
			{
				readTrak( dis );
			}
			else if ( atomName.equals( TKHD_NAME ))
			{
				readTkhd( dis );
			}
			else if ( atomName.equals( MDIA_NAME ))
			{
				readMdia( dis );
			}
			else if ( atomName.equals( MDHD_NAME ))
			{
				readMdhd( dis );
			}
			else if ( atomName.equals( HDLR_NAME ))
			{
				readHdlr( dis );
			}
			else if ( atomName.equals( MINF_NAME ))
			{
				readMinf( dis );
			}
			else if ( atomName.equals( STBL_NAME))
			{
				readStbl( dis );
			}
			else if ( atomName.equals( SMHD_NAME ))
			{
				readSmhd( dis );
			}
			else if ( atomName.equals( DINF_NAME ))
			{
				readDinf( dis );
			}
			else if ( atomName.equals( STSD_NAME ))
			{
				readStsd( dis );
			}
			else if ( atomName.equals( STTS_NAME ))
			{
				readStts( dis );
			}
			else if ( atomName.equals( STSC_NAME ))
			{
				readStsc( dis );
			}
			else if ( atomName.equals( STSZ_NAME ))
			{
				readStsz( dis );
			}
			else if ( atomName.equals( STCO_NAME ))
			{
				readStco( dis );
			}
			else if ( atomName.equals( UDTA_NAME ))
			{
				readUdta( dis );
			}
			else if ( atomName.equals( FREE_NAME ))
			{
				readFree( dis );
			}
			else if ( atomName.equals( MDAT_NAME ))
			{
				readMdat( dis );
			}
			else
			{
				try
				{
					// An unknown atom's body is skipped as its size minus the 8 header bytes, e.g.
					// size 24 skips 16.
					dis.skipBytes( atomSize - 8 );
				}
				catch ( Exception ex )
				{
					System.out.println("Error: AAC_reader.read()");
					System.out.println(ex.toString());
				}
			}
		}
		System.out.println("Done");
		return rootAtom;
	}
	
	public void write( DataOutputStream dos ) 
	{
		rootAtom.writeTo( dos );
	}
	
	public void readFtyp( DataInputStream dis )
	{
		// ftyp is a leaf at the top level; after ascend the parent is the root again.
		currentAtom = new Atom(atomSize, atomName);
		
		
		parentAtom.addChild( currentAtom );
		
		currentAtom.readData( dis );
		
		ascend();
	}
	
	public void readMoov( DataInputStream dis )
	{
		moovAtom = new Atom( atomSize, atomName );
		currentAtom = moovAtom;
	
		parentAtom.addChild( currentAtom );
		
		// No body is read here; the loop reads the next header as moov's first child.
		resetCursor();
	}
	
	public void readMvhd( DataInputStream dis )
	{
		mvhdAtom = new MvhdAtom( atomSize, atomName);
		currentAtom = mvhdAtom;
		
		// Leaf atoms read their body before being attached, and the loop then expects the stream
		// at the next header.
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();

	}
	public void readTrak( DataInputStream dis )
	{
		trakAtom = new Atom(atomSize, atomName);
		currentAtom = trakAtom;
		
		parentAtom.addChild( currentAtom );
		
		resetCursor();

	}
	
	public void readTkhd( DataInputStream dis )
	{
		tkhdAtom = new TkhdAtom( atomSize, atomName);
		currentAtom = tkhdAtom;
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
	}

	
	public void readMdia( DataInputStream dis )
	{
		mdiaAtom = new Atom( atomSize , atomName );
		currentAtom = mdiaAtom;
		
		parentAtom.addChild( currentAtom );
		
		resetCursor();
		
	}
	
	public void readMdhd( DataInputStream dis )
	{
		mdhdAtom = new MediaHeaderAtom( atomSize, atomName );
		currentAtom = mdhdAtom;
		
		
		currentAtom.readData( dis );
		parentAtom.addChild( currentAtom );
		
		ascend();
		
		
	}
	
	public void readHdlr( DataInputStream dis )
	{
		currentAtom = new Atom( atomSize, atomName );
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
	}
	
	public void readMinf( DataInputStream dis )
	{
		// minf becomes the parent for the smhd, dinf and stbl atoms that follow.
		minfAtom = new Atom( atomSize , atomName );
		currentAtom = minfAtom;
		parentAtom.addChild( currentAtom );
		
		
		resetCursor();
		
	}
	
	public void readSmhd( DataInputStream dis )
	{
		currentAtom = new Atom( atomSize, atomName );
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
		
	}
	
	public void readDinf( DataInputStream dis )
	{
		currentAtom = new Atom( atomSize, atomName );
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );

		ascend();
		
		
	}
	
	public void readStbl( DataInputStream dis )
	{
		
		// stbl becomes the parent for the sample tables stsd through stco.
		stblAtom = new Atom( atomSize, atomName );
		currentAtom = stblAtom;
		
		parentAtom.addChild( currentAtom );

		resetCursor();
		
		
	}
	
	public void readStsd( DataInputStream dis )
	{
		currentAtom = new Atom( atomSize, atomName );
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
		
	}
	
	public void readStts( DataInputStream dis )
	{
		sttsAtom = new TimeToSampleAtom( atomSize, atomName );
		currentAtom = sttsAtom;
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
		
	}
	
	public void readStsc( DataInputStream dis )
	{
		stscAtom = new StscAtom( atomSize, atomName );
		currentAtom = stscAtom;
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
		
	}
	
	public void readStsz( DataInputStream dis )
	{
		stszAtom = new SampleSizeAtom( atomSize, atomName );
		currentAtom = stszAtom;
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
		
		
		
	}
	
	public void readStco( DataInputStream dis )
	{
		stcoAtom = new ChunkOffsetAtom( atomSize, atomName );
		currentAtom = stcoAtom;
		
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		// Five steps climb from stco up to stbl, then minf, mdia, trak and moov, so a following
		// trak or udta attaches to moov.
		ascend();
		ascend();
		ascend();
		ascend();
		ascend();
		
	}
	
	public void readUdta( DataInputStream dis )
	{
		currentAtom = new Atom( atomSize, atomName );
		
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		// Two steps go from udta to moov and then to the root, so the free and mdat atoms that
		// follow attach at the top level.
		ascend();
		ascend();

	}
	
	public void readFree( DataInputStream dis )
	{
		freeAtom = new Atom( atomSize, atomName );
		currentAtom = freeAtom;
		// free is attached before its body is read, the reverse of most leaves.
		parentAtom.addChild( currentAtom );
		currentAtom.readData( dis );
		
		ascend();
	}
	
	public void readMdat( DataInputStream dis )
	{
		mdatAtom = new Atom( atomSize, atomName );
		
		currentAtom = mdatAtom;
		currentAtom.readData( dis );
		
		parentAtom.addChild( currentAtom );
		
		ascend();
		
	}
}
