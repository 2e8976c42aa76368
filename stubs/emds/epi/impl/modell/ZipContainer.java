// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.impl.modell;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The *.properties files of a PSC file, a zip of a scenario folder. */
public class ZipContainer extends FileContainer {

    public void initialize(InputStream in) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            if (!entry.isDirectory()) {
                add(new File(entry.getName()).getName(), zip);
            }
        }
    }
}
