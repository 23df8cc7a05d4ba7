/*
 * Persists data either in files under RecordFile.baseDirectory or in an RMS record store, chosen
 * by the static useFileStorage flag that both create methods and readRecord read. A caller opens
 * with createOutput or createInput, uses the returned data stream, then calls close. In
 * record-store mode the written bytes stay in a memory buffer and become a record only when close
 * adds them. Opening again before close overwrites the previous connection fields. Every storage
 * failure is rethrown as ShortKeyLayout carrying the original message.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Saves or loads data through a file connection or a record store.
 */
public final class StorageStream 
extends RecordFile
{
    /**
     * Static, so the mode is shared by every instance; readRecord checks it at call time, not the
     * mode used when opening.
     */
    private static boolean useFileStorage = false;
    /**
     * Set once the base directory has been checked or made, so later file writes skip that step;
     * cleared when createOutput hits an IOException.
     */
    private static boolean dirCreated = false;
    private FileConnection fileConnection = null;
    private RecordStore recordStore = null;
    /**
     * Set only by the record-store branch of createOutput; when close finds it non-null, it adds
     * the buffered bytes as a record.
     */
    private ByteArrayOutputStream outputBuffer = null;
    private ByteArrayInputStream inputBuffer = null;

    public static boolean isFileStorage() {
    	return(useFileStorage);
    }
    
    public static boolean isDirCreated() {
    	return(dirCreated);
    }

    /**
     * Returns the same flag as isFileStorage.
     */
    public static boolean isFileStorageMode()
	{
		return useFileStorage;
	}
	
    public static void setDirCreated(final boolean b)
    {
    	dirCreated = b;
    }
    
    public static void setFileStorage(final boolean val)
    {
    	useFileStorage = val;
    }

    public final void close()
    throws ShortKeyLayout
    {
        // If super.close throws, none of the resources below are closed.
        super.close();
        try {
            // Close everything
            if (fileConnection != null) {
                fileConnection.close();
            }
            if (inputBuffer != null) { 
            	inputBuffer.close();
            }
            if (outputBuffer != null) {
                // Only add record on close
                final byte[] data = outputBuffer.toByteArray();
                // outputBuffer is set only together with recordStore in createOutput, so the store
                // is open here; it is closed after the record is added.
                recordStore.addRecord(data, 0, data.length);
                outputBuffer.close();
            }
            if (recordStore != null) {
                recordStore.closeRecordStore();
            }
        } catch (SecurityException sex) {
            throw new ShortKeyLayout(sex.getMessage());
        } catch (IOException ioex) {
            throw new ShortKeyLayout(ioex.getMessage());
        } catch (RecordStoreNotOpenException rsnoex) {
            throw new ShortKeyLayout(rsnoex.getMessage());
        } catch (RecordStoreException rsex) {
            throw new ShortKeyLayout(rsex.getMessage());
        }

        // Reset streams
        fileConnection = null;
        recordStore = null;
        inputBuffer = null;
        outputBuffer = null;
    }

    /**
     * Returns the size of the open file, or of the first record
     * if a record store is open.
     */
    public final long readRecord() throws ShortKeyLayout {
        try {
            // Uses the current static mode, so it must match the mode in which the open call set
            // fileConnection or recordStore.
            if (useFileStorage) {
                return fileConnection.fileSize();
            } else {
                return recordStore.getRecordSize(1);
            }
        } catch (SecurityException sex) {
            throw new ShortKeyLayout(sex.getMessage());
        } catch (IOException ioex) {
            throw new ShortKeyLayout(ioex.getMessage());
        } catch (RecordStoreNotOpenException rsnoex) {
            throw new ShortKeyLayout(rsnoex.getMessage());
        } catch (InvalidRecordIDException irideex) {
            throw new ShortKeyLayout(irideex.getMessage());
        } catch (RecordStoreException rsex) {
            throw new ShortKeyLayout(rsex.getMessage());
        }
    }

    /**
     * Opens a file or record store for write access.
     * A record store of the same name is deleted first.
     */
    public final DataOutputStream createOutput(final String id)
    throws ShortKeyLayout {
        DataOutputStream dos = null;
        try {
            if (useFileStorage) {
            	// The directory check runs while dirCreated is false; an IOException here is only
            	// printed, dirCreated stays false, and the file open below still goes ahead.
            	if (!dirCreated) {
            		FileConnection fcon = null;
            		try {
            			fcon = (FileConnection) Connector.open
	                        							(RecordFile.baseDirectory);
            			if (!fcon.isDirectory()) {
            				fcon.mkdir();
            			}
						dirCreated = true;
            		}catch (IOException e) {
						e.printStackTrace();
					}// -- create the directory if it is not there
            	}
            	
                // Clearing recordStore keeps close from closing a store left over from the other
                // mode.
                recordStore = null;

                fileConnection = (FileConnection) Connector.open
                        (RecordFile.baseDirectory + '/' + id
                        , Connector.READ_WRITE
                        );
                // An existing file is reused; create runs only when the file is absent.
                if (!fileConnection.exists()) {
                    fileConnection.create();
                }
                dos = fileConnection.openDataOutputStream();

            } else {
                fileConnection = null;
                try {
                    // When the delete succeeds, the reopened store is empty, so the record close
                    // adds is record 1, which createInput reads; a failed delete is only printed.
                    RecordStore.deleteRecordStore(id);
                } catch (RecordStoreNotFoundException e) {
					e.printStackTrace();
				} catch (RecordStoreException e) {
					e.printStackTrace();
				}
                recordStore = RecordStore.openRecordStore(id, true, RecordStore.AUTHMODE_PRIVATE, true);
                // Writes go to memory; nothing reaches the store until close.
                outputBuffer = new ByteArrayOutputStream();
                dos = new DataOutputStream(outputBuffer);
            }
        } catch (SecurityException sex) {
            throw new ShortKeyLayout(sex.getMessage());
        } catch (IOException ioex) {
        	// Resetting the flag makes the next createOutput check the directory again.
        	dirCreated = false;
            throw new ShortKeyLayout(ioex.getMessage());
        } catch (Throwable error) {
            throw new ShortKeyLayout(error.getMessage());
        }
        return dos;
    }

    /**
     * Opens a file or record store for read access.
     */
    public final DataInputStream createInput(final String id)
    throws ShortKeyLayout
    {
        DataInputStream dis = null;
        try {
            if (useFileStorage) {
                recordStore = null;
                fileConnection = (FileConnection) Connector.open
                    (RecordFile.baseDirectory
                     +'/'+id
                     , Connector.READ
                    );
                dis = fileConnection.openDataInputStream();
            } else {
                fileConnection = null;
                // With createIfNecessary false, a missing store throws
                // RecordStoreNotFoundException and is reported as ShortKeyLayout.
                recordStore = RecordStore.openRecordStore(id, false, RecordStore.AUTHMODE_PRIVATE, false);
                // Only record 1 is read, so one save per store is expected.
                final byte[] data = recordStore.getRecord(1);
                // inputBuffer is kept so close can close it.
                inputBuffer = new ByteArrayInputStream(data);
                dis = new DataInputStream(inputBuffer);
            }
        } catch (SecurityException sex) {
            throw new ShortKeyLayout(sex.getMessage());
        } catch (IOException ioex) {
            throw new ShortKeyLayout(ioex.getMessage());
        } catch (RecordStoreFullException rsfex) {
            throw new ShortKeyLayout(rsfex.getMessage());
        } catch (RecordStoreNotFoundException rsnfex) {
            throw new ShortKeyLayout(rsnfex.getMessage());
        } catch (RecordStoreException rsex) {
            throw new ShortKeyLayout(rsex.getMessage());
        }
        return dis;
    }
}
