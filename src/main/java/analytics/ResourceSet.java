package analytics;

public class ResourceSet implements ItemSource3
{
    private ResourceRegistry resources;

    /**
     * The array must hold at least five streams: image, voice, voice_properties, arrow_mapping and
     * hov_mapping, in that order. Any extra streams are registered under their own names.
     */
    public ResourceSet(PropertyReader[] turnIconStreams)
    {
        initResources(turnIconStreams);
    }

    private void initResources(PropertyReader[] turnIconStreams)
    {
        if (resources == null)
        {
            resources = new ResourceRegistry();
            resources.register("image", "images", turnIconStreams[0]);
            resources.register("voice", "config.tps", turnIconStreams[1]);
            resources.register("voice_properties",
                "voice_properties.tps", turnIconStreams[2]);
            resources.register("arrow_mapping", "arrow_mapping",
                turnIconStreams[3]);
            resources.register("hov_mapping", "hov_mapping", turnIconStreams[4]);

            for (int i = 5; i < turnIconStreams.length; i++)
            {
                resources.register(turnIconStreams[i].readName(),
                    turnIconStreams[i].readName(), turnIconStreams[i]);
            }
            // Commits only after every stream is registered.
            resources.commit();
        }
    }

    @Override
    public PromptBuilder getItems()
    {
        return resources.get("image");
    }

    /**
     * -3 skips the maneuver lookup and returns the default image set. Any other identifier must be
     * a valid maneuver index, or SdkException3 is thrown.
     */
    @Override
    public PromptBuilder getItem(int identifier, NavigationSession session)
    {
        PromptBuilder properties = null;

        if (identifier != -3) {
            if ((identifier < 0) || (identifier >= session.getSettings().getManeuverCount()))
            {
                throw new SdkException3("invalid maneuver");
            }

            MapSettings5 maneuver = session.getSettings().getManeuver(identifier);

            if ((maneuver.getDestination() != null) &&
                (maneuver.getDestination().getCountryCode() != null))
            {
                // A destination code of "AB" looks for "images-AB.tps". If that is not registered,
                // it falls back to "image".
                String resourceName = "images-" + 
                                                   maneuver.getDestination().getCountryCode() +
                                                  ".tps";

                if (resources.contains(resourceName))
                    return resources.get(resourceName);

            }

            properties = resources.get("image");
        }
        else
        {
            properties = resources.get("image");
        }

        return properties;
    }

    @Override
    public PromptBuilder getHeader()
    {
        return resources.get("voice");
    }

    @Override
    public PromptBuilder getFooter()
    {
        return resources.get("voice_properties");
    }

    @Override
    public PromptBuilder getSummary()
    {
        return resources.get("arrow_mapping");
    }

    @Override
    public PromptBuilder getDetails()
    {
        return resources.get("hov_mapping");
    }

    /**
     * Can be called repeatedly. After it, the getters have no registry to read from.
     */
    public void release()
    {
        if (resources != null)
        {
            resources.release();
            resources = null;
        }
    }
}
