/*
 * Merges MP4-structured audio byte arrays, one per call, into a single in-memory buffer. The first
 * combine call stores its bytes unchanged. Each later call parses the buffered result and the new
 * data with Mp4AtomReader, folds the new header and sample-table values into the buffered copy,
 * appends the new media bytes, and rewrites the buffer. Callers read the result through getBuffer
 * and start again with reset.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class AacCombiner {
	static public DataOutputStream dos;
	
	/**
	 * Accumulated output; null after reset until the next combine creates it again.
	 */
	private ByteArrayOutputStream boas = new ByteArrayOutputStream();
	
	public ByteArrayOutputStream getBuffer()
	{
		return boas;
	}
	
	/**
	 * Returns false if any write step throws, but still runs the remaining steps and keeps
	 * whatever was written.
	 */
	public boolean combine(byte[] data)
	{
		boolean result = true;
		
		if(boas==null)
			boas = new ByteArrayOutputStream();
		
		// An empty buffer means nothing has been merged yet, so the first input becomes the base
		// unchanged.
		if(boas.size() <= 0)
		{
			try{
				boas.write(data);
			}catch(Exception e){
				System.out.println("Error: AACCombiner.combine(): first file");
				System.out.println(e.toString());
				result = false;
			}
		}
		else
		{
			ByteArrayInputStream baos_second = new ByteArrayInputStream(boas.toByteArray());
			ByteArrayInputStream bais_new = new ByteArrayInputStream(data);

			DataInputStream dis_second = new DataInputStream(baos_second);
			DataInputStream dis_new = new DataInputStream(bais_new);

			Mp4AtomReader ar_second = new Mp4AtomReader();
			Mp4AtomReader ar_new = new Mp4AtomReader();

			ar_second.read(dis_second);
			ar_new.read(dis_new);

			ar_second.mvhdAtom.adjustDuration( ar_new.mvhdAtom.getDuration() );
			ar_second.tkhdAtom.addToTrackId( ar_new.tkhdAtom.getTrackId() );
			ar_second.mdhdAtom.append( ar_new.mdhdAtom.getValue() );

			ar_second.sttsAtom.addSampleCount( ar_new.sttsAtom.getSampleCount() );

			int jumpLength = 0;

			// Each table update returns a byte count, and the sum is taken out of the free atom
			// below so the tables grow into that space.
			jumpLength += ar_second.stscAtom.addEntries(ar_second.stcoAtom.getEntryCount(), ar_new.stscAtom.getEntryCount(), ar_new.stscAtom.getTableItems());
			jumpLength += ar_second.stszAtom.appendFrames(ar_new.stszAtom.getSampleCount(), ar_new.stszAtom.getData());
			jumpLength += ar_second.stcoAtom.appendSizes(ar_second.mdatAtom.getSize(), ar_new.stcoAtom.getEntryCount(), ar_new.stcoAtom.sampleSizes);

			// Example: a 1000-byte free atom and a jumpLength of 120 give freeLength 880, of which
			// 872 bytes are data after the 8-byte header.
			int freeLength = ar_second.freeAtom.getSize() - jumpLength;

			ByteArrayInputStream freeStream = new ByteArrayInputStream( ar_second.freeAtom.getData() ); 
			byte[] freeData = new byte[freeLength -8];
			try{
				freeStream.read(freeData);
			}catch(Exception e){
				System.out.println("Error: AACCombiner.combind() : free");
				System.out.println(e.toString());
				result = false;
			}

			ar_second.freeAtom.setSize( freeLength );
			ar_second.freeAtom.setData( freeData );

			// Both mdat sizes include an 8-byte header and only one header remains, so 5008 + 3008
			// - 8 = 8008.
			ar_second.mdatAtom.setSize(ar_second.mdatAtom.getSize() + ar_new.mdatAtom.getSize()-8);
			ByteArrayOutputStream mdatAtom = new ByteArrayOutputStream();
			try{
				mdatAtom.write(ar_second.mdatAtom.getData());
				mdatAtom.write(ar_new.mdatAtom.getData() );
				ar_second.mdatAtom.setData(mdatAtom.toByteArray());
			}catch(Exception e){
				System.out.println("Error: AACCombiner.combind() : mdat");
				System.out.println(e.toString());
				result = false;
			}

			// A fresh stream replaces the old buffer so that the rewritten atoms are not appended
			// after the previous bytes.
			boas = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(boas);

			ar_second.write(dos);

			try{
				dos.flush();
				dos.close();
				boas.close();
			}catch(Exception e){
				System.out.println("ERROR: AACCombiner.combind(): write to boas");
				System.out.println(e.toString());
				result = false;
			}
		}
		
		return result;
	}
	
	public void reset()
	{
		boas = null;
	}
}
