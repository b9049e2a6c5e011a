/*
 * Contract for keeping sessions with ids and start and end times, building records for a subject
 * and session, and listing, timing or clearing them.
 */
package unnamed;

import com.facebook.binaryresource.BinaryResource;

import java.util.Collection;

public interface SessionTracker {
  interface RecordBuilder {}

  interface Session {
    String getId();

    long getStartTime();

    long getEndTime();
  }

  RecordBuilder createRecordBuilder(Object subject, String session);

  BinaryResource createRecord(Object subject, String session);

  long measureDuration(Session session);

  Collection<Session> getSessions();

  boolean isRunning();

  void clear();
}
