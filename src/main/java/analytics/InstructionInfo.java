package analytics;

/**
 * Written from its user, PositionProcessor: the instruction for one guidance point, with the road
 * it leads onto, the distance to its turn, its sign and instruction texts and the point itself.
 */
class InstructionInfo {
    private final ResourceKey roadId;
    private final double distanceToTurn;
    private final String signText;
    private final String signSideText;
    private final String instructionText;
    private final double latitude;
    private final double longitude;
    private final double heading;

    InstructionInfo(ResourceKey roadId, double distanceToTurn, String signText, String signSideText,
            String instructionText, double latitude, double longitude, double heading) {
        this.roadId = roadId;
        this.distanceToTurn = distanceToTurn;
        this.signText = signText;
        this.signSideText = signSideText;
        this.instructionText = instructionText;
        this.latitude = latitude;
        this.longitude = longitude;
        this.heading = heading;
    }

    ResourceKey getRoadId() {
        return roadId;
    }

    double getDistanceToTurn() {
        return distanceToTurn;
    }

    String getSignText() {
        return signText;
    }

    String getSignSideText() {
        return signSideText;
    }

    String getInstructionText() {
        return instructionText;
    }

    double getLatitude() {
        return latitude;
    }

    double getLongitude() {
        return longitude;
    }

    double getHeading() {
        return heading;
    }
}
