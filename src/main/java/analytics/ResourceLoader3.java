package analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** Resource loader reads resources from a ZIP archive stored in the assets */
public class ResourceLoader3 {

	private static final String DIR_MEDIUM_RES = "medium_res/";

	private static final String DIR_HIGH_RES = "high_res/";

	private static final String DIR_EXTRA_HIGH_RES = "extra_high_res/";

	private static final String DIR_LOW_RES = "low_res/";

	/** Values directory */
	private static final String DIR_VALUES = "values/";

	/** String tag */
	private static final String TAG_STRING = "string";

	/** Attributes */
	private static final String ATTR_NAME = "name";
	private AssetManager assets;
	private String resDir;
	private String assetName;

		
		/** Creates loader using assetName as a bank of resources
		 * @param context Context
		 * @param assetName Asset Name 
		 * */
		public ResourceLoader3(Context context, String assetName) {
			this.assetName=assetName;
			// Fails with RuntimeException here if the archive is found in neither asset source.
			// The resolution directory is chosen once and used by every later image load.
			assets = resolveAssets(context, assetName);
			resDir = selectResDir(context);
		}
		
	   
	    
	    /**
	     * Adds each string element's name and first child text; a later duplicate name overwrites
	     * an earlier one.
	     */
	    private void parseStrings(InputStream stream, Hashtable strings) throws IOException
	    {
	      try 
	      {
			DocumentBuilderFactory dbf = 
			          DocumentBuilderFactory.newInstance();
			try {
				// Disables DOCTYPE declarations where the parser supports it; other parsers keep
				// their defaults.
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// feature not supported by this parser
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			//parse using builder to get DOM representation of the XML file
			Document doc = db.parse(new InputSource(stream));
			
			doc.getDocumentElement().normalize();
			NodeList l = doc.getElementsByTagName(TAG_STRING);
			
			for(int i = 0;i < l.getLength(); i++) {
				  Element string = (Element)l.item(i);
				  String name = string.getAttribute(ATTR_NAME);
				  // An element without child nodes is skipped.
				  String value = string.getFirstChild() != null ? string.getFirstChild().getNodeValue() : null;
				  if (name != null && value != null) {
				    strings.put(name, value);
				  }
			}
	      } catch (Exception e) {
	    	  // Any failure, including malformed XML, becomes an IOException carrying the original
	    	  // cause.
	    	  throw (IOException) new IOException().initCause(e);
	    	  
	      }
	      	}
	   
	    
	    private AssetManager resolveAssets(Context context, String fileName) {
			AssetManager result = context.getResources().getAssets();

			// check if there is such entry on file
			try {
				// Opening and closing the asset only tests that it exists in this application's
				// assets.
				InputStream test = result.open(fileName);
				test.close();
			} catch (IOException e) {
				result = null;
			}

			if (result == null) {
				// Falls back to another installed package's assets; whether the archive exists
				// there is not checked here.
				PackageManager pm = context.getPackageManager();
				Resources res;
				try {
					res = pm.getResourcesForApplication("com.telecomsys.nbi.service");
				} catch (PackageManager.NameNotFoundException e) {
					throw new RuntimeException("Failed to locate " + fileName);
				}

				result = res.getAssets();
			}

			return result;
	    }

		/** Loads image with a given name from the selected resolution directory.
		 * @param name name of image including extension
		 * @return bitmap data
		 */ 	    
		public Bitmap loadBitmap(String name) {
			Bitmap image = null;
			InputStream f = null;
			BufferedInputStream b = null;
			ZipInputStream z = null;
	
			try {
					f = assets.open(assetName);		
					b = new BufferedInputStream(f);
					z = new ZipInputStream(b);
				    ZipEntry entry;
				    while ((entry = z.getNextEntry()) != null) {
				    	String entryName = entry.getName();
				    	// Entry names are lower-cased before comparing but name is not, so name
				    	// must be lower case to match.
				    	if(entryName.toLowerCase().equals(resDir + name)){
				    		DebugLog3.logString("INFO", "Image found, unzip it and provide to system call");
				    	// The zip stream sits at this entry, so decoding reads only its bytes.
				    	// Returns null when nothing matches or reading fails.
				    	image = BitmapFactory.decodeStream(z);
				        break;
				    	}
				    }
			    } catch (IOException e) {
			    	e.printStackTrace();
			        } 
			 finally {
		        	if (z != null){
		        		try {
							z.close();
						} catch (IOException e) { }
		        		}
		        	if( b != null) {
		        		try {
							b.close();
						} catch (IOException e) { }
		        		}
		        	if( f != null) {
		        		try {
							f.close();
						} catch (IOException e) { }
		        		}
		        	}
			
			return image;
		}

		/**
		 * Open asset from Zip file found under resource name into the stream
		 * 
		 * @param name
		 *            Resource name to find into zip file
		 * @return Stream
		 */
		
		public InputStream openStream(Context context, String name) {
			byte[] buffer = readEntry(context, name);
			// Null when the entry is absent, otherwise a stream over a byte array holding the
			// entry.
			return buffer != null ? new ByteArrayInputStream(buffer) : null;
		}
	    
		/**
		 * Select the image directory inside the resource archive depending on
		 * screen size/density.
		 * */
		/* Package scope */String selectResDir(Context context) {
			// Densities not matched below, such as 1.5 or 3, keep the high resolution directory.
			String resDir = DIR_HIGH_RES;
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			float density = dm.density;
			// Converts pixels to density-independent units with integer division, e.g. 1280 px at
			// 320 dpi gives 640.
			int inchWidth = Math.round(dm.widthPixels * 160 / dm.densityDpi);
			int inchHeight = Math.round(dm.heightPixels * 160 / dm.densityDpi);
			// Large means at least 960x720 or 720x920 in those units.
			boolean large = inchWidth >= 960 && inchHeight >= 720
					|| (inchWidth >= 720 && inchHeight >= 920);
			// Exact float comparisons: only densities of exactly 2 or 1 take these branches.
			if (density == 2) {
				resDir = DIR_EXTRA_HIGH_RES;
			} else if (density == 1) {
				if (large)// large screens use the high resolution images
					resDir = DIR_HIGH_RES;
				else
					resDir = DIR_MEDIUM_RES;
			} else if (density < 1) {
				resDir = DIR_LOW_RES;
			}
			return resDir;
		}

		
		/** Fills the hashtable with strings candidate for translation
		 * @param lang name used in zip assets
		 * @param strings dictionary to use
		 */ 	    
		public void loadStrings(String lang, Hashtable strings) {
		        InputStream f = null;
		        BufferedInputStream b = null;
		        ZipInputStream z = null;
		        boolean tr = false;
		        try {
		        f = assets.open(assetName);		
				b = new BufferedInputStream(f);
				z = new ZipInputStream(b);
			    ZipEntry entry;
			    // Files count only after a directory entry ending in values/ has been seen, so the
			    // archive must list that directory before its files.
			    while ((entry = z.getNextEntry()) != null) {
			    	if(entry.isDirectory()){
			    		String entryName = entry.getName();
					    	if(entryName.toLowerCase().endsWith(DIR_VALUES)){
					    	tr=true;
					    	}
			    	}
			    	else {
			    		// The first such file whose name ends with lang is parsed; if none
			    		// matches, the table is left unchanged without error.
			    		if(tr && entry.getName().toLowerCase().endsWith(lang)){
			    			parseStrings(z,strings);
			    			break;
			    		}
			    	}
			    	
			    }
		        } catch (IOException e) {
		        	// Read and parse failures are reported as IllegalArgumentException carrying
		        	// the original cause.
		        	StringBuilder b1 = new StringBuilder();
		        	b1.append("File ").append(lang).append(" doesn't exist or incorrect");
		        	IllegalArgumentException e1 = new IllegalArgumentException(b1.toString());
		        	e1.initCause(e);
		        	throw e1;
		        }
		        finally {
		        	if (z != null){
		        		try {
							z.close();
						} catch (IOException e) { }
		        		}
		        	if( f!= null) {
		        		try {
							f.close();
						} catch (IOException e) { }
		        		}
		        	}
		}

		
		/** Loads the PNG images of the selected resolution directory
		 * @param images dictionary for new images
		 */
	   public void loadImages(Hashtable images) {
		BufferedInputStream b = null;
		ZipInputStream z = null;
		InputStream f = null;
       int offset = resDir.length();
		try {
			f = assets.open(assetName);
			b = new BufferedInputStream(f);
			z = new ZipInputStream(b);
			ZipEntry entry;
			while ((entry = z.getNextEntry()) != null) {
				if (entry.isDirectory()) {
				} else {
					String entryName = entry.getName().toLowerCase();
					if (entryName.startsWith(resDir)
							&& entryName.endsWith(".png")) {
						// The key is the path below the resolution directory, e.g.
						// high_res/icons/a.png gives icons/a.png.
						String key = entryName.substring(offset);
						// Keys already in the table are kept, so existing images win.
						if (images.get(key) == null) {
							images.put(key,
									BitmapFactory.decodeStream(z));
						}
					}

				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} 
		finally {
        	if (z != null){
        		try {
					z.close();
				} catch (IOException e) { }
        		}
        	if( b!= null) {
        		try {
					b.close();
				} catch (IOException e) { }
        		}
        	if( f!= null) {
        		try {
					f.close();
				} catch (IOException e) { }
        		}	
		}
    }
		/**Loads audio artifacts
		 * @param name name of file
		 * @param resType resource type selecting the directory
		 * */
		public byte[] loadAudio(String name, ResourceType resType){
			String dir=null;
			switch(resType){
			case mapres:
				dir="voices/aac/enUS-female-5-aac-v3/";
				// Names containing -tone are read from the tones directory of each resource type.
				if(name.contains("-tone")){
					dir="voices/aac/tones/";
				}
				break;
			case navres:
					dir = "audio/";
					if(name.contains("-tone")){
						dir = "tones/";
					break;
					}
		}
		// Reads with no context, so only the loader's own asset source is used.
		return readEntry(null,dir+name);
	}
	   
	
		public Bitmap loadNavImage(String name) {
			Bitmap image = null;
			InputStream f = null;
			BufferedInputStream b = null;
			ZipInputStream z = null;
	
			try {
					f = assets.open(assetName);		
					b = new BufferedInputStream(f);
					z = new ZipInputStream(b);
				    ZipEntry entry;
				    while ((entry = z.getNextEntry()) != null) {
				    	String entryName = entry.getName();
				    	// Navigation images come from routing_icons whatever resolution directory
				    	// was selected.
				    	if(entryName.toLowerCase().equals("routing_icons/"+name)){
				    		DebugLog3.logString("INFO", "NavImage found, unzip it and provide to system call");
				    	image = BitmapFactory.decodeStream(z);
				        break;
				    	}
				    }
			    } catch (IOException e) {
			    	e.printStackTrace();
			        } 
			 finally {
		        	if (z != null){
		        		try {
							z.close();
						} catch (IOException e) { }
		        		}
		        	if( b != null) {
		        		try {
							b.close();
						} catch (IOException e) { }
		        		}
		        	if( f != null) {
		        		try {
							f.close();
						} catch (IOException e) { }
		        		}
		        	}
			
			return image;
		}

	 
	/** Reads the entry with the given name from the zip file
	 * @param c context, may be null
	 * @param name full entry name inside the zip file
	 * @return entry data or null if not found
	 * */
	public byte[] readEntry(Context c, String name) {
		byte[] buffer = null;
		InputStream f = null;
		BufferedInputStream b = null;
		ZipInputStream z = null;

		try {
			// The context does not change which asset is read.
			if (c != null) {
				c.getResources().getAssets();
			}

			f = assets.open(assetName);
			b = new BufferedInputStream(f);
			z = new ZipInputStream(b);

			ZipEntry entry;
			while ((entry = z.getNextEntry()) != null) {
				String entryName = entry.getName();
				// Unlike the image loaders, this match is exact and case sensitive.
				if (entryName.equals(name)) {
					int size = (int) entry.getSize();
					if (size < 0) {
						// Size unknown: read the entry until it ends.
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						int n;
						while ((n = z.read()) != -1) {
							out.write(n);
						}
						buffer = out.toByteArray();
						break;
					}
					buffer = new byte[size];
					int pos = 0, len = 0;
					// Reads until the remaining size is zero, the stream ends, or one read returns
					// everything left.
					while (size != 0
							&& (len = z.read(buffer, pos, size)) != -1
							&& len != size) {
						pos += len;
						size -= len;
					}
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (z != null) {
				try {
					z.close();
				} catch (IOException e) {
				}
			}
			if (b != null) {
				try {
					b.close();
				} catch (IOException e) {
				}
			}
			if (f != null) {
				try {
					f.close();
				} catch (IOException e) {
				}
			}
		}

		return buffer;
	}
    
    }
