package com.braritro.emed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseArchiverTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipThenUnzipGivesBackNestedFiles() throws Exception {
		File data = tmp.newFolder("data");
		// Two levels of subfolders, so zipFolder has to walk folders recursively.
		new File(data, "seg0/sub").mkdirs();
		Files.writeString(new File(data, "service.properties").toPath(), "derby");
		Files.writeString(new File(data, "seg0/sub/c10.dat").toPath(), "rows");
		File zip = new File(tmp.getRoot(), "backup.zip");

		DatabaseArchiver archiver = new DatabaseArchiver();
		// The zip path comes first, then the folder.
		archiver.zipFolder(zip.getPath(), data.getPath());
		File restored = tmp.newFolder("restored");
		archiver.unzip(zip.getPath(), restored.getPath());

		assertEquals("derby", Files.readString(new File(restored, "service.properties").toPath()));
		assertEquals("rows", Files.readString(new File(restored, "seg0/sub/c10.dat").toPath()));
		// Entries are relative to the zipped folder, not under its name, so unzipping into the
		// database folder puts files where Derby expects them.
		assertFalse(new File(restored, "data").exists());
	}
}
