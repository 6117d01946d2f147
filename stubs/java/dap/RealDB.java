/*
 * Stand-in for the DAP real-time server's client API (the real one talks to the DAP server).
 * Point values come from a file of name=value lines; a name.quality= line gives a point's
 * quality, On-line otherwise. The file is read again when it changes, so editing it plays the
 * field devices; a command's result (ScadaObj) is kept until the file changes that point.
 */
package dap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Properties;

public class RealDB {
	File mFile;
	long mStamp = -1;
	Properties mFileValues = new Properties();
	Properties mValues = new Properties();

	public RealDB(String file) {
		mFile = new File(file);
	}

	synchronized void load() {
		long stamp = mFile.lastModified() + mFile.length();
		if( stamp == mStamp )
			return;
		mStamp = stamp;
		Properties values = new Properties();
		try( Reader in = new InputStreamReader(new FileInputStream(mFile), "UTF-8") ) {
			values.load(in);
		}
		catch( Exception e ) {
			System.out.println("Load points error " + e);
		}
		// Only the lines that changed in the file overwrite the values.
		for( String name : values.stringPropertyNames() ) {
			if( !values.getProperty(name).equals(mFileValues.getProperty(name)) )
				mValues.setProperty(name, values.getProperty(name));
		}
		mFileValues = values;
	}

	public synchronized StringBuffer GetValueNoTrans(String name) {
		load();
		String value = mValues.getProperty(name);
		return value == null ? null : new StringBuffer(value);
	}

	public synchronized StringBuffer GetQuality(String name) {
		load();
		if( !mValues.containsKey(name) )
			return null;
		return new StringBuffer(mValues.getProperty(name + ".quality", "On-line"));
	}

	synchronized void SetValue(String name, String value) {
		load();
		mValues.setProperty(name, value);
	}
}
