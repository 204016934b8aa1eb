/*
 * Builds a row-major grid over a dataset's tile boxes from storage, recording the city bounding
 * box and the latitude and longitude edges of every row and column. The constructor throws
 * IllegalArgumentException when the box or the tiles are missing, or when the last tile has an
 * empty label.
 */
package analytics;

class EcmTileMatrix {
  final EnhancedContentPrefetcher owner;

  public EcmTileMatrix(EnhancedContentPrefetcher owner, String datasetId, String datasetTileDir, AbstractStorage storage) {
    this.owner = owner;
	  
    this.lonBounds = new double[2];
    this.latBounds = new double[2];
    
    DebugLog.logFlag1024Level8("[ECP] Start setting up " + datasetId);

    this.datasetId = datasetId;
    this.label = datasetTileDir;
    
    GeoBox cityBoundingBox = storage.getItem(datasetId);
    if (cityBoundingBox != null) {
      lonBounds[1] = cityBoundingBox.getMaxLon();
      lonBounds[0] = cityBoundingBox.getMinLon();
      latBounds[1] = cityBoundingBox.getMaxLat();
      latBounds[0] = cityBoundingBox.getMinLat();
      
    } else {
      DebugLog.logFlag1024Level8("[ECP] City bounding box is not specified for " + datasetId + " dataset-id");
      throw new IllegalArgumentException("City bounding box is not specified for " + datasetId + " dataset-id");
    }

    this.tileBoxes = storage.getEntries(datasetId);
    if (tileBoxes == null || tileBoxes.length == 0) {
      DebugLog.logFlag1024Level8("[ECP] Tile Bounding Boxs are not specified for " + datasetId + " dataset-id");
      throw new IllegalArgumentException("The dataset " + datasetId + " doesn't have tile boxes");
    }

    // the last tile is named "<row>_<col>" and gives the matrix size
    int index = tileBoxes.length-1;
    String name = tileBoxes[index].getLabel();
    if (StringUtils2.isEmpty(name)) {
      DebugLog.logFlag1024Level8("[ECP] The tile names has wrong format for the " + datasetId);
      throw new IllegalArgumentException("The tile names has wrong format for the " + datasetId);
    }

    // The label is split at the first underscore, and with none, indexOf gives -1 and substring
    // throws; for example "3_4" gives rows 4 and cols 5.
    int n = name.indexOf("_");
    rows = Integer.valueOf(name.substring(0, n)).intValue() + 1;
    cols = Integer.valueOf(name.substring(n + 1)).intValue() + 1;
    DebugLog.logFlag1024Level8("[ECP] ECM tile matrix: (" + cols + "x" + rows + ")");

    // Each vector holds one more edge than there are rows or columns, so cell i lies between
    // entries i and i+1.
    rowVector = new double[rows + 1];
    colVector = new double[cols + 1];

    for (int i = 0; i < rows; i++) {
      index = getTileIndex(i, 0);
      rowVector[i] = tileBoxes[index].getNorthWest().getLatitude();
    }

    // The closing latitude is the south edge of the bottom row's first tile.
    index = getTileIndex(rows - 1, 0);
    rowVector[rows] = tileBoxes[index].getSouthEast().getLatitude();

    for (int i = 0; i < cols; i++) {
      // In row-major order the first cols tiles form row 0, so index i is tile (0, i).
      index = i;
      colVector[i] = tileBoxes[index].getNorthWest().getLongitude();
    }

    index = getTileIndex(0, cols - 1);
    colVector[cols] = tileBoxes[index].getSouthEast().getLongitude();

    this.datasetId = datasetId;
    this.label = datasetTileDir;
    DebugLog.logFlag1024Level8("[ECP] Setting up " + datasetId + " complete successfully! ");
  }

  /**
   * Row-major index: with 5 columns, (2, 1) maps to 11.
   */
  public int getTileIndex(int row, int col) {
    return cols * row + col;
  }

  /**
   * Inclusive test against the city bounding box only, not the tile grid.
   */
  public boolean contains(double lon, double lat) {
    if (lon < lonBounds[0] || lon > lonBounds[1] || lat < latBounds[0] || lat > latBounds[1])
      return false;
    return true;
  }

  public double lonBounds[];

  public double latBounds[];

  public String datasetId;

  public String label;

  GeoBox tileBoxes[];

  public int rows;

  public int cols;

  public double rowVector[];

  public double colVector[];
}
