/*
 * Serves the files of one named fileset, either as loose files under a local directory described
 * by a parsed manifest or as records in a FileCache store named by the descriptor's alias. A
 * ManifestRecord, built at construction, keeps the list of file headers and decides which of the
 * two sources is active. readFile finds a header by name, reads its bytes through readFileBytes
 * and readFileContent, and cuts out the header's segment. getConfig and open decode those bytes
 * into XmlNode trees. Raw bytes, parsed trees and the last record read are cached, and resetStore,
 * flush and close clear them.
 */
package analytics;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class LocalFileset implements ResourceStore {
  private static final String PATH_SEPARATOR = "/";
  /**
   * Shared by all instances; set once in the static block and left as the empty string when it
   * fails validation, which disables loose-file access.
   */
  private static String localFilesetUri; // Directory containing local filesets

  private static final String MANIFEST_FILE_NAME = "fileset.manifest";

  /**
   * One parsed manifest per fileset name, shared across instances and locked on itself while read
   * or filled.
   */
  private static Hashtable rawInfoCache;

  FileSetInfo rawManifest; // Fileset info parsed from the manifest file
  private ManifestRecord manifestRecord; // Metadata record, kept in the store named for this fileset
  /**
   * Decoded trees keyed by file name; entries are added only when debug is off.
   */
  private Hashtable parsedCache;
  /**
   * Stays null until reset() preloads every file; readFile consults it first when present.
   */
  private Hashtable rawCache;
  /**
   * Together with cachedIndex this caches the bytes of the last record read, keyed by header
   * index; index 0 with null bytes means nothing is cached.
   */
  private byte[] cachedBytes;
  private int cachedIndex;

  private String filesetPath;
  String storeName;
  private String filesetName;
  private ResultStore unpackFormat;
  NamedPayload descriptor;
  FileCache store;
  /**
   * Written by ManifestRecord while loading to request that the store be rebuilt from the raw
   * manifest.
   */
  boolean needsRebuild;

  static {
    rawInfoCache = new Hashtable();
    localFilesetUri = SdkRuntime.getInstance().getSettings().getSetting(40);

    // Validation can replace the setting with the empty string, so everything after reads the
    // checked value.
    checkLocalUri();
  }

  public LocalFileset(NamedPayload descriptor, ResultStore unpackFormat) {
    this.filesetName = descriptor.getName();
    this.storeName = descriptor.getAlias();
    this.descriptor = descriptor;
    this.unpackFormat = unpackFormat;
    // Must run before the ManifestRecord is built, since its load reads rawManifest and
    // getVersion.
    loadRawManifest();
    this.manifestRecord = new ManifestRecord(this);
    this.parsedCache = new Hashtable();
    // The descriptor's ready flag mirrors the record's complete flag after loading.
    this.descriptor.setReady(this.manifestRecord.complete);
  }

  private XmlNode parseConfig(byte[] bytes)
    throws BadInputException {
    try {
      return TemplateDecoder.decode(this.unpackFormat, bytes);
    } catch (SdkException5 ex) {
      // Both decoder exception types become BadInputException, with a prefix telling a stream
      // error from an unpack error.
      throw new BadInputException("TPS stream error: " + ex);
    } catch (SdkException ex) {
      throw new BadInputException("TPS unpack error: " + ex);
    }
  }

  private XmlNode parseConfigWithLibrary(byte[] bytes, byte[] libraryBytes)
    throws BadInputException {
    try {
      ByteArrayInputStream bin = new ByteArrayInputStream(libraryBytes);

      // The library bytes are parsed into the template set used for decoding, in place of
      // unpackFormat.
      return TemplateDecoder.decode(TemplateLibraryParser.parse(bin), bytes);
    } catch (SdkException5 ex) {
      throw new BadInputException("TPS stream error: " + ex);
    } catch (SdkException ex) {
      throw new BadInputException("TPS unpack error: " + ex);
    }
  }

  FileCache openStore(boolean readAndWriteMode) {
    return FileCache.open(this.storeName, readAndWriteMode);
  }

  private synchronized void writeFileset(XmlNode fileset)
    throws BadInputException {
    // Closes and removes the existing store and clears every cache and the header list before the
    // new content is written.
    resetStore();

    this.manifestRecord.version = 
      NumericXmlUtils.getLong(fileset, "");

    // The record is marked incomplete and loose files are switched off, so later reads go to the
    // rewritten store.
    this.manifestRecord.complete = false;
    if (this.rawManifest != null) {
      this.rawManifest.setActive(false);
    }
    try {
      FileCache s = openStore(true);
      try {
        new TpsBatchWriter(s, fileset, this);

        // The record is saved into the same open store; the finally block closes the store even if
        // writing fails.
        this.manifestRecord.saveTo(s);
      } finally {
        s.close();
      }
    } catch (WrappedException we) {
      throw new BadInputException(we.getMessage());
    }
  }

  private byte[] readFileBytes(FileHeader fileHeader)
    throws BadInputException {
    if (fileHeader == null) {
      throw new IllegalArgumentException("invalid fileHeader : null");
    }

    // A hit needs both the same header index and non-null bytes; a different index discards the
    // cached entry first.
    if (fileHeader.index == this.cachedIndex) {
      if (this.cachedBytes != null) return this.cachedBytes;
    }
    else {
      this.cachedIndex = 0;
      this.cachedBytes = null;
    }

    byte[] fileBytes = null;
    try
    {
      if (this.store == null) {
        this.store = openReadStore();
      }
      try {
        fileBytes = readFileContent(fileHeader);
      }
      finally {
        // With debug enabled the store is closed after every read, so the next read reopens it.
        if (SdkConfig2.enableDebug)
        {
          this.store.close();
          this.store = null;
        }
      }
    } catch (WrappedException ex) {
      if (SdkConfig2.enableNavigation) {
        Log2.logThrowable(ex, 16384L, (byte)1);
      }
      throw new BadInputException(ex.getMessage());
    }

    // Bytes are kept for the next call only when the descriptor is enabled.
    if (this.descriptor.isEnabled()) {
      this.cachedIndex = fileHeader.index;
      this.cachedBytes = fileBytes;
    }

    return fileBytes;
  }

  private byte[] readFileContent(FileHeader h)
  {
    if (h == null) {
      throw new IllegalArgumentException("invalid file header : null");
    }

    byte[] fileBytes = null;

    // An active raw manifest sends the read to a loose file found through its name index;
    // otherwise record h.index is read from the open store.
    if ((this.rawManifest != null) && (this.rawManifest.isActive())) {
      Integer fileRecordIndex = (Integer)this.rawManifest.nameIndex.get(h.name);
      if (fileRecordIndex == null) {
        throw new IllegalArgumentException("invalid file header : name not found");
      }

      int i = fileRecordIndex.intValue();

      // An out-of-range index or an unusable directory leaves fileBytes null instead of throwing.
      if ((i >= 0) && (i < this.rawManifest.count)) {
        String fileSystemPath = buildFilePath(this.rawManifest.fileNames[i]);
        if (fileSystemPath != null) {
          fileBytes = FileCache.readFile(fileSystemPath);
        }
      }
    } else {
      if (this.store == null) {
        throw new IllegalArgumentException("invalid nim store : null");
      }

      fileBytes = this.store.readRecord(h.index);
    }

    return fileBytes;
  }

  private synchronized FileHeader findFileHeader(String name)
    throws BadInputException {
    requireReady();

    // Linear, case-insensitive search, so "Map.xml" matches a header named "map.xml"; no match
    // throws with the name as message.
    for (int i = 0; i < this.manifestRecord.entries.size(); i++) {
      FileHeader header = (FileHeader)this.manifestRecord.entries.elementAt(i);
      if (name.equalsIgnoreCase(header.name)) {
        return header;
      }
    }
    throw new BadInputException(name);
  }

  private String buildFilePath(String fileName)
  {
    // Null when there is no file name or no usable local directory; otherwise the form is
    // directory/filesetName/fileName.
    if ((fileName == null) || (localFilesetUri == null) || (localFilesetUri.equals(""))) {
      return null;
    }

    return localFilesetUri + "/" + this.filesetName + "/" + fileName;
  }

  private static void checkLocalUri()
  {
    try {
      FileCache.deleteFile(localFilesetUri);
      // Only a non-empty value containing a colon is kept; anything else, or any exception, sets
      // the directory to the empty string.
      if ((localFilesetUri != null) && (!localFilesetUri.equals("")) && (localFilesetUri.indexOf(":") != -1))
      {
        return;
      }
      Log2.log(
        "invalid localFilesetURI : " + localFilesetUri, 16384L, (byte)4);

      localFilesetUri = "";
    }
    catch (Exception ex) {
      localFilesetUri = "";
      if (SdkConfig2.enableNavigation)
        Log2.log(ex.getMessage(), 16384L, (byte)4);
    }
  }

  private void loadRawManifest()
  {
    if ((localFilesetUri != null) && (!localFilesetUri.equals(""))) {
      // Locking the shared cache keeps two instances from parsing the same manifest at once.
      synchronized (rawInfoCache) {
        FileSetInfo filesetInfoCandidate = 
          (FileSetInfo)rawInfoCache.get(this.filesetName);
        if (filesetInfoCandidate != null) {
          this.rawManifest = filesetInfoCandidate;
        } else {
          try {
            if (SdkConfig2.enableNavigation) {
              Log2.log("initRawFilesetInfo : " + this.filesetName, 16384L, (byte)8);
            }

            // Reads the manifest file at directory/filesetName/fileset.manifest.
            this.rawManifest = FileSetInfo.parse(
              FileCache.listFiles(
              localFilesetUri + "/" + this.filesetName + 
              "/" + "fileset.manifest"));

            rawInfoCache.put(this.filesetName, this.rawManifest);
          } catch (Exception ex) {
            // On failure rawManifest stays null and nothing is cached, so a later instance with
            // the same name tries again.
            if (SdkConfig2.enableNavigation)
              Log2.log(ex.getMessage(), 16384L, (byte)1);
          }
        }
      }
    }
  }

  private synchronized boolean isReady()
  {
    // Returns true, so requireReady does not throw as shown.
    return true;
  }

  final FileCache openReadStore() {
    return openStore(false);
  }

  private void requireReady() {
    if (!isReady())
      throw new IllegalStateException("ready fileset required");
  }

  private synchronized void resetStore()
  {
    try {
      if (this.store != null) {
        this.store.close();
      }

      this.store = null;
    }
    catch (WrappedException e)
    {
    }

    // close() also removes the named store and sets the record complete, which writeFileset then
    // overrides.
    close();

    this.manifestRecord.reset();

    this.parsedCache.clear();

    if (this.rawCache != null) {
      this.rawCache.clear();
    }

    // Clears the single-record byte cache so no bytes survive the reset.
    this.cachedIndex = 0;
    this.cachedBytes = null;
  }

  private String getFilesetPath() {
    if (this.filesetPath == null) {
      this.filesetPath = localFilesetUri + "/" + this.filesetName;
    }
    return this.filesetPath;
  }

  final long getVersion()
  {
    // The raw manifest's totalSize serves as the version that ManifestRecord compares with the
    // stored one; 0 when there is no raw manifest.
    return this.rawManifest != null ? this.rawManifest.totalSize : 0L;
  }

  @Override
  public String getEntryName(int index) {
    return ((FileHeader)this.manifestRecord.entries.elementAt(index)).name;
  }

  public XmlNode getConfig(String fileName, boolean parse)
    throws BadInputException {
    XmlNode node = null;

    // A cached tree is returned as is; only a freshly parsed node gets finish() called.
    if (this.parsedCache.containsKey(fileName)) {
      node = (XmlNode)this.parsedCache.get(fileName);
    } else {
      node = parseConfig(readFile(fileName));
      // The parse flag and a disabled debug mode are both required to cache the result.
      if ((!SdkConfig2.enableDebug) && (parse)) {
        this.parsedCache.put(fileName, node);
      }
      node.finish();
    }

    return node;
  }

  @Override
  public NamedPayload getCurrentStore() {
    return this.descriptor;
  }

  void addHeader(FileHeader fileHeader) {
    this.manifestRecord.entries.addElement(fileHeader);
  }

  public void saveConfig(XmlNode config) {
    try {
      writeFileset(config);
    } catch (Exception ex) {
      if (SdkConfig2.enableNavigation)
        Log2.logThrowable(ex, 16384L, (byte)1);
    }
  }

  @Override
  public void setEnabled(boolean enable)
  {
    this.manifestRecord.complete = enable;
    try {
      this.manifestRecord.save();
    } catch (BadInputException bie) {
      Log2.log("Fileset Save Exception " + bie.getMessage(), 16384L, (byte)4);
    }
  }

  @Override
  public byte[] read(String filename) {
    return readFile(filename);
  }

  public long getRecordVersion() {
    return this.manifestRecord.version;
  }

  @Override
  public PropertyReader open(String fileName)
    throws BadInputException {
    // Any failure, including decode errors or a missing file, ends in BadInputException("Not a
    // config fileset").
    try {
      XmlNode config = null;

      if (this.parsedCache.containsKey(fileName)) {
        config = (XmlNode)this.parsedCache.get(fileName);
      } else {
        byte[] tpsdatabuffer = null;
        // A payload held by the descriptor is decoded in place of the named file's bytes.
        if (this.descriptor.getPayload() != null) {
          tpsdatabuffer = this.descriptor.getPayload();
        }
        else {
          tpsdatabuffer = readFile(fileName);
        }

        // The library name is the last '/'-separated part of the descriptor name plus ".tpslib";
        // "maps/base" gives "base.tpslib".
        String[] tokens = StringUtils2.split(this.descriptor.getName(), PATH_SEPARATOR.charAt(0), true);

        String libname = tokens[(tokens.length - 1)] + ".tpslib";

        byte[] libraryBuffer = readFile(libname);
        if (libraryBuffer != null) {
          config = parseConfigWithLibrary(tpsdatabuffer, libraryBuffer);
        } else {
          config = parseConfig(tpsdatabuffer);
        }
      }

      if ((!SdkConfig2.enableDebug) && (this.descriptor.isEnabled())) {
        this.parsedCache.put(fileName, config);
      }

      // Falls back to the runtime's country when the descriptor has no label.
      String label = this.descriptor.getLabel() != null ? 
        this.descriptor.getLabel() : SdkRuntime.getInstance().getCountry();

      return new ConfigNode(config, label, fileName);
    }
    catch (Exception ex)
    {
    }throw new BadInputException("Not a config fileset");
  }

  @Override
  public int size()
  {
    return this.manifestRecord.entries.size();
  }

  public synchronized byte[] readFile(String fileName) {
    byte[] bytes = null;
    try {
      // Preloaded bytes from reset() are returned without touching the header list or the store.
      if (this.rawCache != null) {
        bytes = (byte[])this.rawCache.get(fileName);
        if (bytes != null) {
          return bytes;
        }
      }
      FileHeader header = findFileHeader(fileName);
      bytes = readFileBytes(header);

      // A header covering only part of its record is copied out; offset 10 and length 5 give bytes
      // 10 to 14.
      if ((header.offset != 0) || (header.length != bytes.length)) {
        byte[] segBytes = new byte[header.length];
        System.arraycopy(bytes, header.offset, segBytes, 0, header.length);
        bytes = segBytes;
      }
    } catch (Exception ex) {
      // Every failure, including an unknown name, is logged only when navigation logging is on,
      // and yields null.
      if (SdkConfig2.enableNavigation) {
        Log2.log(ex.getMessage(), 16384L, (byte)1);
      }
      bytes = null;
    }

    return bytes;
  }

  @Override
  public void flush()
  {
    // Drops all cached data and closes the store; the next read reopens it.
    if (this.parsedCache != null) {
      this.parsedCache.clear();
    }
    if (this.rawCache != null) {
      this.rawCache.clear();
    }
    if (this.store != null) {
      this.store.close();
      this.store = null;
    }
    this.cachedBytes = null;
    this.cachedIndex = 0;
  }

  @Override
  public void close()
  {
    // Errors while closing or removing the store are swallowed, so the flags below are always
    // updated.
    try {
      if (this.store != null)
        this.store.close();
    }
    catch (Exception e) {
    }
    try {
      FileCache.remove(this.storeName);
    }
    catch (Exception e) {
    }
    this.manifestRecord.complete = true;
    this.manifestRecord.saved = false;

    if (this.descriptor != null)
      this.descriptor.setReady(this.manifestRecord.complete);
  }

  public boolean isSaved()
  {
    return this.manifestRecord.saved;
  }

  public String getName() {
    return this.filesetName;
  }

  /**
   * Loads the bytes of every file of the fileset into the raw cache.
   */
  @Override
  public synchronized void reset() {
    requireReady();

    // Built in a separate table, so readFile keeps using the previous rawCache until the loop
    // ends.
    Hashtable rawCache = new Hashtable();

    Enumeration fileHeaders = this.manifestRecord.entries.elements();

    while (fileHeaders.hasMoreElements()) {
      FileHeader header = (FileHeader)fileHeaders.nextElement();
      byte[] b = readFile(header.name);
      // Files that fail to read are left out, so later reads of them go back to the store or loose
      // files.
      if (b != null) {
        rawCache.put(header.name, b);
      }

    }

    this.rawCache = rawCache;

    this.cachedBytes = null;
    this.cachedIndex = 0;
  }
}
