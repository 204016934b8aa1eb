/*
 * Estimates a position from the serving cell and the neighbor points reported with it, first from
 * the local result store and otherwise by a network search. Setup happens in onLocationResolved:
 * it sets the listener and app id, loads the state response and prunes old store entries. locate
 * then calls resolveLocation, which clusters stored neighbor points and reports their centroid or
 * one close point, else the serving cell's stored position. Failing that, requestLocation builds a
 * SearchRequest8 from the cell and neighbors unless LocationCache already holds a usable fix.
 * Fixes reach the main listener, the cache and one-shot listeners; failures end in errors 9030 or
 * 9035.
 */
package analytics;

import java.util.Hashtable;
import java.util.Vector;

public class TowerLocationProvider implements LocationCallback,
		LocationListener2 {

	private static final String CELL_SOURCE_NAME = "celltower";
	/**
	 * Points farther than this from the cluster centroid count as outliers in filterByDistance and
	 * are passed on to storeCells.
	 */
	private static double minSpacing = 500;
	/**
	 * Multiplies the serving cell's getType() value to give the radius within which a point counts
	 * as consistent with that cell; a type of 50 gives 150.
	 */
	private static float accuracyFactor = 3.0f;
	/**
	 * One week in milliseconds, 604,800,000; store entries older than now minus this are pruned in
	 * onLocationResolved.
	 */
	private static long weekMillis = 1000L * 60L * 60L * 24L * 7L;
	/**
	 * One day in milliseconds, 86,400,000; a cache timestamp newer than this sends requestLocation
	 * to handleFailure instead of running the search.
	 */
	private static long dayMillis = 1000L * 60L * 60L * 24L;
	/**
	 * Largest distance between two points for groupNearby to place them in the same group.
	 */
	private static double clusterRadius = 200;
	/**
	 * Radius given to both kinds of fix built from neighbor points, the centroid and the single
	 * close point.
	 */
	private static int defaultRadius = 100;

	/**
	 * Main listener set by onLocationResolved; it receives each non-null fix, the errors and
	 * provider status changes.
	 */
	private IntListener listener = null;
	/**
	 * Network search built by requestLocation; null when none exists, which hasPendingJob reports
	 * as not pending.
	 */
	private SearchRequest8 job;
	/**
	 * One-shot listeners: each is called with the next fix and then removed.
	 */
	protected Vector listeners = new Vector();
	private boolean started = false;
	/**
	 * Fix last reused from LocationCache in requestLocation.
	 */
	SegmentStats lastFix = null;

	/**
	 * Items of the last status 2 response, refreshed by logNeighbors, resolveLocation and
	 * loadCachedCells and handed to LocationCache as the current entry set.
	 */
	private Vector cells;
	/**
	 * State response loaded in onLocationResolved; its items and neighbors are used only when its
	 * status is 2.
	 */
	private NavigationState3 response;
	private String appId = null;
	LocationCache cache = LocationCache.getInstance();

	final Runnable retryTask = new DeferredStartTask(this);
	NetworkLocationListener handler = new NetworkLocationListener(this, CELL_SOURCE_NAME);
	/**
	 * Static, so shared by all instances; while it is set and the service is inactive, isReady
	 * reports not ready.
	 */
	static boolean cellLookupPending = false;

	// Groups each cell with the other cells lying within clusterRadius of it.
	private Vector groupNearby(Vector cellList) {
		Vector groups = null;
		// Returns null for a null or empty list, so callers need at least one point.
		if (cellList == null || cellList.size() == 0) {
			return groups;
		}
		groups = new Vector();
		Vector group = null;
		BaseDataEntry cell = null;
		BaseDataEntry nextCell = null;
		double refLat = 0;
		double refLon = 0;
		for (int i = 0; i < cellList.size(); i++) {
			// Each point seeds its own group, so n points give n overlapping groups: with A and B
			// 150 apart and C 400 from both, the groups are {A, B}, {B, A} and {C}.
			group = new Vector();
			cell = (BaseDataEntry) cellList.elementAt(i);
			refLat = cell.getOffset();
			refLon = cell.getLength();
			group.addElement(cell);
			for (int j = 0; j < cellList.size(); j++) {
				if (j == i) {
					continue;
				}
				nextCell = (BaseDataEntry) cellList.elementAt(j);
				// Inclusive test, so a point exactly clusterRadius away joins the group.
				if (nextCell != null
						&& GeoMath.distanceAndBearing(refLat, refLon,
								nextCell.getOffset(), nextCell.getLength(),
								new double[2]) <= clusterRadius) {
					group.addElement(nextCell);
				}
			}
			groups.addElement(group);
		}
		return groups;
	}

	// Keeps the points lying farther than minSpacing from the given center.
	private Vector filterByDistance(Vector wifiList, double centLat,
			double centLon) {
		Vector list = new Vector();
		double[] distBrg = new double[1];
		for (int i = 0; i != wifiList.size(); i++) {
			BaseDataEntry point = (BaseDataEntry) wifiList.elementAt(i);
			// Strict test: with the center at the origin, a point 600 away is kept, while points
			// 400 or exactly 500 away are dropped.
			if (GeoMath.distanceAndBearing(point.getOffset(), point.getLength(),
					centLat, centLon, distBrg) > minSpacing) {
				list.addElement(point);
			}
		}
		return list;
	}

	private SegmentStats buildFix(double centLat, double centLon, int radius,
			String sourceName) {
		SegmentStats fix = new SegmentStats();
		// centLat is stored through setAltitude and centLon through setHeading; getAltitude and
		// getHeading read them back for the telemetry call below.
		fix.setAltitude(centLat);
		fix.setHeading(centLon);
		fix.setIndex(radius);
		fix.setStatus(2);

		fix.setLabel(sourceName);
		fix.setCount(0x183);

		if (SdkConfig2.enableMaps) {
			// Telemetry source code 5 for the "TCS/wifi/local" label, 4 for "TCS/cell/local" and
			// for any other label.
			int labelSource = 4;
			if (!fix.getLabel().equalsIgnoreCase("TCS/cell/local")) {
				if (fix.getLabel().equalsIgnoreCase("TCS/wifi/local")) {
					labelSource = 5;
				}
			}
			TelemetryLogger.logNbiLocationReply(fix.getHeading(), fix
					.getAltitude(), (short) 0, (byte) labelSource);
		}
		return fix;
	}

	void reportError(int status) {
		if (listener != null) {
			listener.onError(status);
		}
	}

	private void storeCells(Vector wifiPtsPassed, ResultStore2 cellsDatabase) {
		Vector list;
		Vector keysForDeletion;
		WifiPoint wifi;
		String key;
		ItemInfo ci;
		list = new Vector();
		keysForDeletion = new Vector();
		// Each non-null point becomes an ItemInfo holding its MAC address and the current time in
		// whole seconds, with its store key collected alongside.
		for (int i = 0; i < wifiPtsPassed.size(); i++) {
			wifi = (WifiPoint) wifiPtsPassed.elementAt(i);
			if (wifi != null) {
				ci = new ItemInfo(wifi.getMacAddress(), 0, (int) (System
						.currentTimeMillis() / 1000));
				key = wifi.getCode();
				keysForDeletion.addElement(key);
				list.addElement(ci);
			}
		}
		// The keys reach the store and a search request is submitted only when exactly one point
		// was collected; for any other count the method does nothing further.
		if (list != null && list.size() == 1) {
			cellsDatabase.addItems(keysForDeletion);
			submitRequest(list);
		}
	}

	private void computeCentroid(Vector phisycalCells, double[] refPt) {
		if (refPt == null || phisycalCells == null) {
			return;
		}
		BaseDataEntry cell;
		// -999 in both slots marks an empty list; callers here only pass lists holding at least
		// one point.
		refPt[0] = -999;
		refPt[1] = -999;
		if (phisycalCells.size() > 0) {
			double latSum = 0;
			double lonSum = 0;
			for (int i = 0; i < phisycalCells.size(); i++) {
				cell = (BaseDataEntry) phisycalCells.elementAt(i);
				latSum += cell.getOffset();
				lonSum += cell.getLength();
			}
			// Plain arithmetic mean of the coordinates: points (10, 20) and (12, 24) give (11,
			// 22).
			refPt[0] = latSum / phisycalCells.size();
			refPt[1] = lonSum / phisycalCells.size();
		}
	}

	private boolean logNeighbors(int mcc, int mnc, int lac, int id) {
		// Returns true whenever the response has status 2 and items, whether or not any neighbor
		// was logged; feedCellInfo logs an empty request only on false.
		boolean processed = false;
		// Make sure the service doesn't return an error.
		if (response != null && response.getStatus() == 2) {
			// Side effect: refreshes the cells field from the response.
			cells = response.getItems();
			if (cells != null) {
				processed = true;
				// Extract the neighbors.
				Vector neighbors = response.getEvents();
				if (neighbors != null) {
					int neighborCount = neighbors.size();
					if (neighborCount <= 0) {
						processed = true;
					} else {
						for (int i = 0; i < neighborCount; i++) {
							// A neighbor is logged only when the response has a timestamp; the
							// last argument is the response age in milliseconds, narrowed to int.
							if (response.getTimestamp() != 0) {
								RouteSummary neighbor = (RouteSummary) neighbors.elementAt(i);
								TelemetryLogger.logNbiLocationRequest(mcc, mnc, lac, id, (byte) neighborCount, neighbor
										.getTitle(), neighbor.getLevel(), (int) (System.currentTimeMillis()
										- response.getTimestamp() ));
							}
						}
						processed = true;
					}
				}
			}
		}
		return processed;
	}

	/*
	 * Find the closest known cell and call a location callback with an
	 * estimated position. In mode 1 the cell fallback is skipped when
	 * neighbors were reported.
	 */
	private boolean resolveLocation(short mode) {
		boolean processed = false;
		// Extract the cells from the store, if we have any.
		ResultStore2 cellsDatabase = getCellDatabase();

		// Without a store nothing can be resolved, so locate moves on to requestLocation and
		// handleFailure to its error.
		if (cellsDatabase == null) {
			return false;
		}
		// Stored entries matching the serving cell; the first one serves as the reference cell ci
		// below.
		Vector cellsFound = findCandidates();

		boolean neighborsFound = false;
		Vector physicalCells = null;

		if (response != null && response.getStatus() == 2) {
			cells = response.getItems();
			if (cells != null) {
				WifiPoint wifi = new WifiPoint();
				String key;
				Vector keysForDelete = new Vector();
				String suffixString;
				String titleString;
				// Extract the neighbors.
				Vector neighbors = response.getEvents();
				// In mode 1 a non-empty neighbor list makes the method return false instead of
				// reporting the serving cell's position.
				if (neighbors != null && neighbors.size() > 0) {
					neighborsFound = true;
				}
				Hashtable neighborsLevels = new Hashtable();
				Hashtable h = new Hashtable();
				RouteSummary neighbor;
				for (int i = 0; neighbors != null && i < neighbors.size(); i++) {
					if (wifi != null) {
						neighbor = (RouteSummary) neighbors.elementAt(i);
						if (neighbor != null) {
							titleString = neighbor.getTitle();
							suffixString = "";
							// copy the title without its ':' separators
							for (int j = 0; j < titleString.length(); j++) {
								// Drops each ':' so a title such as "00:1a:2b" becomes "001a2b"
								// before it is set as a MAC address and turned into a store key.
								String s = titleString.substring(j, j + 1);
								if (!s.equalsIgnoreCase(":")) {
									suffixString = suffixString + s;
								}
							}
							wifi.setMacAddress(suffixString);
							key = wifi.getCode();
							neighborsLevels.put(key, new Integer(neighbor.getLevel()));
							h.put(key, neighbor.getAddress());
							keysForDelete.addElement(key);
							if (SdkConfig2.enableMaps) {
								TelemetryLogger.logCellIdRequest(neighbor);
							}
						}
					}
				}
				// Only neighbors already present in the store come back, and they are the points
				// used for clustering.
				physicalCells = cellsDatabase.filterItems(keysForDelete);
			}
		}

		// With no known points, or while isReady is false, only the serving-cell fallback below
		// remains.
		if (physicalCells == null || physicalCells.isEmpty() || !isReady()) {
		} else {
			Vector goodCells = new Vector();
			Vector badCells = new Vector();
			BaseDataEntry ci = null;
			if (cellsFound != null && !cellsFound.isEmpty()) {
				ci = (BaseDataEntry) cellsFound.elementAt(0);
			}

			if (ci != null) {
				// The cell counts as consistent when at least one point lies within getType() *
				// accuracyFactor of it.
				boolean cellSolutionGoodEnough = false;

				for (int i = 0; i < physicalCells.size(); i++) {
					WifiPoint wifiPtPassed = (WifiPoint) physicalCells
							.elementAt(i);

					if (wifiPtPassed != null) {
						// check if any wifi point lies within the cell's
						// accuracy radius scaled by accuracyFactor
						double[] distBrgWifi = new double[1];
						if (GeoMath.distanceAndBearing(wifiPtPassed.getOffset(),
								wifiPtPassed.getLength(), ci.getOffset(), ci
										.getLength(), distBrgWifi) <= (ci.getType() * accuracyFactor)) {
							cellSolutionGoodEnough = true;
							break;
						}
					}
				}
				if (cellSolutionGoodEnough) {
					// Points outside that radius are moved out of physicalCells; the index steps
					// back after each removal so the element shifted into slot i is still checked.
					for (int i = 0; i < physicalCells.size(); i++) {
						WifiPoint wifiPtPassed = (WifiPoint) physicalCells
								.elementAt(i);
						if (wifiPtPassed != null) {
							double[] distBrgWifi = new double[1];
							double distCalc = GeoMath.distanceAndBearing(
									wifiPtPassed.getOffset(), wifiPtPassed.getLength(),
									ci.getOffset(), ci.getLength(), distBrgWifi);
							if (distCalc > (ci.getType() * accuracyFactor)) {
								if (SdkConfig2.enableMaps) {
									TelemetryLogger.logNbiMovedWifi(ci.getLength(), ci
											.getOffset(), ci.getCode(), ci
											.getType(), wifiPtPassed.getLength(),
											wifiPtPassed.getOffset(), wifiPtPassed
													.getCode(), distCalc,
											ci.getType() > 0 ? distCalc / ci.getType()
													: 0);
								}
								goodCells.addElement(wifiPtPassed);
								physicalCells.removeElementAt(i);
								if (physicalCells.size() == 0) {
									break;
								}
								// rewind
								i = i - 1;
							} else {
								badCells.addElement(wifiPtPassed);
							}
						}
					}
				}
				// Outliers are stored only when both far and near points exist; if no point lay
				// near the cell, both lists stay empty.
				if (goodCells != null && !goodCells.isEmpty()
						&& badCells != null && !badCells.isEmpty()) {
					storeCells(goodCells, cellsDatabase);
				}
			}

			if (physicalCells.size() > 0) {
				Vector wifiPtsPassed = null;
				// cellSet cannot be null here because physicalCells still holds at least one
				// point.
				Vector cellSet = groupNearby(physicalCells);
				int noOfCluster = cellSet.size();
				int maxClusterIndex = -1;
				// Identify the cell with the highest number of neighbors.
				if (cellSet != null) {
					int maxClusterSize = 0;
					// Strict > keeps the first of several equally large groups; with only
					// one-point groups the first one is chosen.
					for (int i = 0; i < cellSet.size(); i++) {
						if (((Vector) cellSet.elementAt(i)).size() > maxClusterSize) {
							wifiPtsPassed = (Vector) cellSet.elementAt(i);
							maxClusterSize = wifiPtsPassed.size();
							maxClusterIndex = i;
						}
					}

					// Other groups of the same maximum size are merged into the chosen one without
					// duplicates; groups often overlap because groupNearby builds one per point.
					if (maxClusterSize > 1) {
						// merge the points of other clusters of the same size
						// into the largest one
						Vector secondTopClusterCells;

						for (int j = 0; j < cellSet.size(); j++) {
							if (j != maxClusterIndex) {
								secondTopClusterCells = (Vector) cellSet
										.elementAt(j);
								if (secondTopClusterCells.size() == maxClusterSize) {
									for (int i = 0; i < maxClusterSize; i++) {
										BaseDataEntry basicCell = (BaseDataEntry) secondTopClusterCells
												.elementAt(i);
										if (!wifiPtsPassed
												.contains(basicCell)) {
											wifiPtsPassed.addElement(basicCell);
										}
									}
								}
							}
						}
					}
				}

				if (wifiPtsPassed != null) {
					// Calculate the centroid.
					double[] centroid = new double[2];
					computeCentroid(wifiPtsPassed, centroid);
					// With two or more clustered points the centroid is reported, after points
					// beyond minSpacing from it are passed to storeCells.
					if (wifiPtsPassed.size() >= 2) {
						double centLat, centLon;
						// Loop through all phisical cells, filter out
						// the cells within a radius of the centroid, and
						// store the faraway cells.
						centLat = centroid[0];
						centLon = centroid[1];
						Vector farPts;
						farPts = filterByDistance(physicalCells, centLat,
								centLon);
						storeCells(farPts, cellsDatabase);
						// Report the centroid as an estimate.
						onLocationReceived(buildFix(centLat, centLon,
								defaultRadius, "TCS/wifi/local"));
						return true;
					} else if (wifiPtsPassed.size() == 1 && noOfCluster == 1 && ci != null) {
						// Report exact position if cell is close to wifi
						double distCellWifi[] = new double[1];
						if (GeoMath.distanceAndBearing(centroid[0], centroid[1], ci
								.getOffset(), ci.getLength(), distCellWifi) <= (ci.getType() * accuracyFactor)) {
							onLocationReceived(buildFix(centroid[0],
									centroid[1], defaultRadius, "TCS/wifi/local"));
							return true;
						}
					} else {
						// Reached for several isolated points or a lone point without a serving
						// cell; returns false without trying the cell fallback.
						return false;
					}
				}
			}
		}
		if (cellsFound != null && cellsFound.size() > 0) {
			// Mode 1 with neighbors returns false so locate goes on to requestLocation; mode 2
			// from handleFailure reports the stored cell with its getType() value as radius.
			if ((mode != 1) || !neighborsFound) {
				BaseDataEntry ci = (BaseDataEntry) cellsFound.elementAt(0);
				if (ci != null) {
					// Report the known position of the current cell.
					onLocationReceived(buildFix(ci.getOffset(), ci
							.getLength(), ci.getType(), "TCS/cell/local"));
					processed = true;
				}
			} else {
				return false;
			}
		}
		return processed;
	}

	private boolean submitRequest(Vector cellsList) {
		// The result is always true.
		SearchRequest8 request = new SearchRequest8(handler, appId);
		request.setEntries(cellsList);
		request.execute();
		return true;
	}

	final boolean cacheResults(Vector tiles) {
		boolean success = false;
		// Write the results to the cache.
		if ((tiles != null) && (tiles.size() != 0)) {
			for (int i = 0; i < tiles.size(); i++) {
				TileRecordSet currentTile = (TileRecordSet) tiles.elementAt(i);
				if (currentTile != null) {
					Vector records = currentTile.getRecords();
					ResultStore2 theCells = getCellDatabase();
					if (theCells != null) {
						theCells.setItems(records);
					}
				}
			}
			success = true;
		}
		return success;
	}

	private Transaction fetchServiceState() {
		// Null when the runtime has no service config; callers then find no cell, no active
		// service and nothing to add to a search.
		LocationServiceApi service = SdkRuntime.getInstance().getConfig();
		return (service != null) ? service.getTransaction() : null;
	}

	final void handleFailure() {
		// fall back to querying the cached cell store.
		boolean located = false;
		// Mode 2 lets resolveLocation report the stored serving cell even when neighbors exist;
		// error 9030 follows when nothing was located, including the not-ready case.
		if (isReady()) {
			located = resolveLocation((short) 2);
		}
		// All querying methods failed, so indicate this problem to the
		// event listener.
		if (!located && listener != null) {
			reportError(9030);
		}
	}

	final boolean isReady() {
		boolean ready = true;
		// Not ready only while the service is inactive and a cell lookup is pending; in that case
		// the store is refreshed before false is returned.
		if (!isServiceAvailable() && cellLookupPending) {
			ResultStore2 theCells = getCellDatabase();
			if (theCells != null) {
				theCells.refresh();
			}
			ready = false;
		}
		return ready;
	}

	private Vector findCandidates() {
		Vector pearls = null;
		ResultStore2 theCells = getCellDatabase();
		if (theCells != null) {
			AbstractLocation ci = getCellInfo();
			if (ci != null) {
				Vector keysForDelete = new Vector();
				// The store key comes from the serving cell: a Dimensions3 gives sid, nid and bid
				// from width, height and depth, a TileKey gives mcc, mnc, lac and cell id from x,
				// y, priority and z.
				if (ci instanceof Dimensions3) {
					CdmaCellId cellId = new CdmaCellId();
					if (cellId != null) {
						cellId.setSid(((Dimensions3) ci).getWidth());
						cellId.setNid(((Dimensions3) ci).getHeight());
						cellId.setBid(((Dimensions3) ci).getDepth());
						String key = cellId.getCode();
						keysForDelete.addElement(key);
					}

				} else if (ci instanceof TileKey) {
					GsmCellInfo cellId = new GsmCellInfo();
					if (cellId != null) {
						cellId.setMcc(((TileKey) ci).getX());
						cellId.setMnc(((TileKey) ci).getY());
						cellId.setLac(((TileKey) ci).getPriority());
						cellId.setCellId(((TileKey) ci).getZ());
						keysForDelete.addElement(cellId.getCode());
					}
				}
				// Any other cell type leaves the key list empty.
				pearls = theCells.filterItems(keysForDelete);
			}
			// Returns null rather than an empty vector when nothing matched or the first match is
			// null.
			if ((pearls != null) && (pearls.size() > 0)) {
				BaseDataEntry cell = (BaseDataEntry) pearls.elementAt(0);
				if (cell == null) {
					pearls = null;
				}
			} else {
				pearls = null;
			}
		}
		return pearls;
	}

	private AbstractLocation getCellInfo() {
		AbstractLocation cell = null;

		Transaction state = fetchServiceState();
		if (state != null) {
			// Kind 2 carries the cell as getLocation, kind 1 as getTarget; any other kind yields
			// null.
			if (state.getKind() == 2) {
				cell = state.getLocation();
			} else if (state.getKind() == 1) {
				cell = state.getTarget();
			}
		}
		return cell;
	}

	private Transaction findServiceState() {
		Transaction state;
		LocationServiceApi serv = SdkRuntime.getInstance().getConfig();
		// Same lookup as fetchServiceState; requestLocation uses it only as a null check.
		state = (serv == null) ? null : serv.getTransaction();
		return state;
	}

	final ResultStore2 getCellDatabase() {
		ResultStore2 theCells = null;
		// Looked up afresh on each call; null when there is no service config.
		LocationServiceApi serv = SdkRuntime.getInstance().getConfig();
		if (serv != null) {
			theCells = serv.getResultStore();
		}
		return theCells;
	}

	private boolean requestLocation() {
		boolean activityFound = false;
		// Without a listener from onLocationResolved nothing starts and false is returned.
		if (listener != null) {
			if (started) {
				activityFound = true;
			} else if (handler != null) {
				// An unfinished job counts as activity, so a repeated locate does not start a
				// second search.
				if (hasPendingJob()) {
					activityFound = true;
				} else {
					job = new SearchRequest8(handler, appId);
					// The serving cell is added first; loadCachedCells then always runs and adds
					// neighbors to the same job, which must already exist.
					boolean targetFound = feedCellInfo();

					// fall back to querying the cached cell store.
					if (!loadCachedCells() && !targetFound) {
						job = null;
						activityFound = false;
						// All querying methods failed, so indicate this problem
						// to the event listener.
						reportError(9030);
					} else {
						// LocationCache decides whether position and cells changed; if not, a
						// cached fix is reused at once, or a cache stamp under a day old sends the
						// call to handleFailure instead of the network.
						if (findServiceState() != null && cache != null) {
							Transaction state = fetchServiceState();
							if (state != null) {
								AbstractLocation position = null;
								if (state.getKind() == 2) {
									position = state.getLocation();
								} else if (state.getKind() == 1) {
									position = state.getTarget();
								}
								if (!cache.shouldUpdate(position, cells)) {
									if (cache.getFix() != null) {
										lastFix = cache.getFix();
										job = null;
										onLocationReceived(lastFix);
										return true;
									}
									if (cache.getTimestamp() > (System
											.currentTimeMillis() - dayMillis)) {
										onLocationError(9030);
										return true;
									}
								} else {
									// Changed inputs are recorded before the search so the next
									// call compares against them.
									cache.setPosition(position);
									cache.setEntries(cells);
								}
							}
						}
						// Also reached when the cache holds no fix and its stamp is a day old or
						// more, without updating its position or entries.
						job.execute();
						activityFound = true;
					}
				}
			}
		}
		return activityFound;
	}

	private boolean loadCachedCells() {
		boolean success = false;
		// Returns false without a response and true when it has status 2 and items, even with no
		// neighbors; each non-null neighbor's title and level go into job.
		if (response == null) {
			return success;
		}
		if (response.getStatus() == 2) {
			cells = response.getItems();
			if (cells != null) {
				success = true;
				Vector neighbors = response.getEvents();
				int neighborCount = (neighbors != null) ? neighbors.size() : 0;
				for (int i = 0; i < neighborCount; i++) {
					RouteSummary neighbor = (RouteSummary) neighbors.elementAt(i);
					if (neighbor != null) {
						job.addEntry(neighbor.getTitle(), neighbor.getLevel());
					}
				}
			}
		}
		return success;
	}

	private boolean feedCellInfo() {
		boolean addedCellToSearch = false;
		if (job != null) {
			Transaction state = fetchServiceState();
			if (state != null) {
				// Kind 2 adds the cell only if at least one of depth, height or width differs from
				// -1; kind 1 adds the target without that check.
				if (state.getKind() == 2) {
					Dimensions3 s = state.getLocation();
					// skip a cell whose identifiers are all unset
					if (s != null
							&& (s.getDepth() != -1 || s.getHeight() != -1 || s
									.getWidth() != -1)) {
						Dimensions3 cellInfo = state.getLocation();
						if (cellInfo != null) {
							job.appendEntry(cellInfo);
							addedCellToSearch = true;
							if (SdkConfig2.enableMaps) {
								TelemetryLogger.logCdmaCellIdRequest(state.getLocation());
								// When logNeighbors finds no usable response, an empty neighbor
								// request is logged with the response age, or with the whole
								// current time if no response exists.
								if (!logNeighbors(s.getWidth(),
										s.getHeight(),
										s.getDepth(),
										s.getDepth())) {
									long timestamp = 0;
									if (response != null) {
										timestamp = response.getTimestamp();
									}
									TelemetryLogger.logNbiLocationRequest(s.getWidth(),
											s.getHeight(),
											s.getDepth(),
											s.getDepth(),
											(byte) 0, "", 0, (int) (System.currentTimeMillis() - timestamp));
								}
							}
						}
					}

				} else if (state.getKind() == 1) {
					TileKey cellInfo = state.getTarget();
					job.appendEntry(cellInfo);
					addedCellToSearch = true;
					if (SdkConfig2.enableMaps) {
						// Neighbors are logged here with zero identifiers.
						logNeighbors(0, 0, 0, 0);
						TelemetryLogger.logGsmCellIdRequest(state.getTarget());
					}

				}
			}
		}
		return addedCellToSearch;
	}

	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onLocationReceived(SegmentStats fix) {
		// Broadcast the fix to all listeners.
		if (fix != null) {
			if (listener != null) {
				listener.onLocation(fix);
			}
			if (cache != null) {
				cache.setFix(fix);
			}
			// Drains one-shot listeners from the front; each is removed after its call, and a null
			// entry stops the loop.
			while (listeners.size() > 0) {
				LocationListener2 listener =
					(LocationListener2) listeners.elementAt(0);
				if (listener == null) {
					break;
				}
				listener.onLocationReceived(fix);
				listeners.removeElement(listener);
			}
		}
	}

	public void setListener(IntListener listener) {
		// Appends to the one-shot list drained by onLocationReceived; the main listener is set
		// only by onLocationResolved.
		listeners.addElement(listener);
	}

	@Override
	public void onLocationResolved(IntListener listener, String appId) {
		this.listener = listener;
		this.appId = appId;
		LocationServiceApi service = SdkRuntime.getInstance().getConfig();

		if (service != null) {
			// A status 2 response supplies the items and neighbors read by resolveLocation,
			// loadCachedCells and logNeighbors.
			response = service.getState((LicenseListListener) null);
			if (response != null && response.getStatus() == 2) {
				response.isReady();
			}
			// Prune the cache.
			try {
				ResultStore2 cells = getCellDatabase();
				if (cells != null) {
					// Entries older than one week are removed; an exception while pruning is
					// reported as 9030 instead of propagating.
					cells.removeItem(System.currentTimeMillis()
							- weekMillis);
				}
			} catch (Exception ex) {
				reportError(9030);
			}
		} else {
			// A missing service config is also reported as 9030.
			reportError(9030);
		}
	}

	@Override
	public boolean locate() {
		// Start searching for the cell neighborhood.
		boolean success = false;
		// 9035 marks the not-ready case; otherwise a local result in mode 1 is tried before any
		// network search.
		if (!isReady()) {
			reportError(9035);
		} else {
			success = resolveLocation((short) 1);
			if (!success) {
				success = requestLocation();
			}
		}
		return success;
	}

	@Override
	public boolean hasPendingJob() {
		return (job != null) ? job.isInProgress() : false;
	}

	@Override
	public void cancel() {
		// Only clears the reference: hasPendingJob then reports false and the next requestLocation
		// builds a new job.
		job = null;
	}

	@Override
	public long getCacheAge() {
		ResultStore2 database = getCellDatabase();
		// 0 when no store is available.
		return (database != null) ? database.length2() : 0;
	}

	protected boolean isServiceAvailable() {
		Transaction state = fetchServiceState();
		// False when there is no service state.
		return (state != null) ? state.isActive() : false;
	}

	@Override
	public void onLocationError(int code) {
		// The code is not read; every error takes the same local fallback.
		handleFailure();
	}

	@Override
	public void providerStateChanged(int status) {
		if (listener != null) {
			listener.onStatus(status);
		}
	}
}
