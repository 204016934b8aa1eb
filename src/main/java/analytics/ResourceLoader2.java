/*
 * Opens a primary and a secondary resource inside a packed archive and keeps each stream for reuse
 * until release. The constructor picks the archive and the paths from the resource type. For
 * navres the paths are used unchanged and the archive depends on the location; mapres resources
 * sit under the directions folder of respak.zip; any other type leaves no unpacker. Streams open
 * lazily on first request, and release closes and forgets both so that the next request reopens
 * them.
 */
package analytics;

import android.content.Context;

import com.evridor.common.LTKContext;

import java.io.IOException;
import java.io.InputStream;

class ResourceLoader2 implements StreamSource {

    private static final String RESPAK_FILE = "respak.zip";
    private static final String DIRECTIONS_DIR = "directions/";
    private static final String TAG = ResourceLoader2.class.getName();

    private final String primaryPath;
    private final String secondaryPath;
    private String name;
    private final Context context;
    private final ResourceLoader3 unpacker;

    private InputStream primaryStream = null;
    private InputStream secondaryStream = null;

    /**
     * Creates a loader for a primary and a secondary resource inside a packed archive.
     * 
     * @param language
     *            The language used to pick the voices archive.
     * @param primary
     *            The path of the primary resource.
     * @param secondary
     *            The path of the secondary resource, also used as the name.
     */
    public ResourceLoader2(LTKContext LTKContext, String language, String primary, String secondary, ResourceLocation type,
			ResourceType finale) {

		this.name = secondary;

		// Requires the LTKContext to wrap an AndroidMapHost; any other internal object throws
		// ClassCastException.
		this.context = ((AndroidMapHost) LTKContext.getInternalObject()).getAndroidContext();

		switch (finale) {

		case navres: {

			primaryPath = primary;
			secondaryPath = secondary;

			// localized uses the shared zip path, voices uses a per-language audio zip, and every
			// other location uses the common NavKit archive.
			switch (type) {

			case localized: {

				unpacker = new ResourceLoader3(this.context, ConfigPaths
						.getZipPath(LTKContext));

				break;
			}

			case voices: {

				unpacker = new ResourceLoader3(this.context, ConfigPaths
						.getAudioZipPath(LTKContext, language));

				break;
			}

			default: {

				unpacker = new ResourceLoader3(this.context, "NavKit/NK_common.zip");

				break;

			}
			}

			break;
		}

		case mapres: {

			// For example, primary "a.png" becomes "directions/a.png".
			this.primaryPath = DIRECTIONS_DIR + primary;
			this.secondaryPath = DIRECTIONS_DIR + secondary;
			this.unpacker = new ResourceLoader3(this.context, RESPAK_FILE);

			break;
		}
            
		default: {
			// With no unpacker, every later stream request throws from openResource.
			unpacker = null;
			primaryPath = null;
			secondaryPath = null;
		}
		}
	}
    
    /**
     * Never returns null: a missing unpacker, or a path the archive cannot open, is logged and
     * thrown as RuntimeException.
     */
    private InputStream openResource(final String path) {

        if (unpacker == null) {
            final String message = "Unpacker was not initialized.";

            DebugLog3.logString(TAG, message);
            throw new RuntimeException(message);
        }

        final InputStream inputStream = unpacker.openStream(this.context, path);

        if (inputStream == null) {
            final String message = "Couldn't open resource `" + path + "`.";

            DebugLog3.logString(TAG, message);
            throw new RuntimeException(message);
        }

        return inputStream;
    }

    /**
     * Close errors are printed and swallowed, so release still goes on to close the second stream.
     */
    private static void closeQuietly(final InputStream inputStream) {
        try {
            inputStream.close();

        } catch (final IOException exception) {
            exception.printStackTrace();
        }
    }

    public InputStream getSecondaryStream() {
        // Repeated calls return the same stream object, already partly consumed if it was read
        // before.
        if (secondaryStream == null)
            secondaryStream = openResource(secondaryPath);
        return secondaryStream;
    }

    public String getName() {
        return name;
    }

    /**
     * Nulls each field after closing it so that a later request reopens the resource instead of
     * returning a closed stream.
     */
    public void release() {
        if (primaryStream != null) {
            closeQuietly(primaryStream);
            primaryStream = null;
        }
        if (secondaryStream != null) {
            closeQuietly(secondaryStream);
            secondaryStream = null;
        }
    }

    @Override
    public InputStream openStream() {

        if (primaryStream == null)
            primaryStream = openResource(primaryPath);

        return primaryStream;
    }
}
