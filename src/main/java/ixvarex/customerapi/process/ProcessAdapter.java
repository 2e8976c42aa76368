package ixvarex.customerapi.process;

import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.processengine.ProcessReference;
import emds.epi.decl.server.processengine.TokenReference;
import emds.epi.decl.server.queuing.DecoratedWorkItem;
import emds.epi.decl.server.queuing.ProcessBasedWorkItem;
import emds.epi.decl.server.queuing.QueueFactory;
import emds.epi.decl.server.queuing.WorkItem;
import emds.epi.decl.server.queuing.WorkItemHandler;

/**
 * The process adapter allows to retrieve process information regarding the
 * actually running process. Note that process variables cannot be directly
 * read, modified or set using this adapter.
 * 
 * If process variables shall be used use process variable scripts or other
 * methods to regard process variable containers.
 */
public class ProcessAdapter {

  private static WorkItem obtainWorkItem(WorkItem workItem) {

    if (workItem instanceof DecoratedWorkItem) {
      return obtainWorkItem(((DecoratedWorkItem) workItem).getDecoratedItem());
    }
    return workItem;
  }

  private static TokenReference obtainTokenReferenceOfActiveWorkItem() {

    QueueFactory queueFactory = (QueueFactory) ServiceRegistry.getServiceInstance("QueueEngine",
                                                                                  QueueFactory.class);

    WorkItemHandler handler = queueFactory.getActiveHandler();
    if (handler == null) {
      return null;
    }

    WorkItem item = obtainWorkItem(handler.getCurrentWorkItem());
    if (item == null) {
      return null;
    }

    if (item instanceof ProcessBasedWorkItem) {

      ProcessBasedWorkItem task = (ProcessBasedWorkItem) item;
      return task.getTokenReference();
    }

    return null;
  }

  /**
   * Retrieves the process identifier of the actually running process.
   * 
   * @return the process identifier of the actually running process or
   *         <code>null</code> if the process is unknown.
   */
  public static String obtainProcessIdentifier() {

    TokenReference tokenReference = obtainTokenReferenceOfActiveWorkItem();
    if (tokenReference != null) {
      return tokenReference.getProcessReference().getProcessIdentifier();
    }

    return null;
  }

  /**
   * Retrieves the token identifier of the actually running process.
   * 
   * @return the token identifier of the actually running process or
   *         <code>null</code> if the process is unknown.
   */
  public static String obtainTokenIdentifier() {

    TokenReference tokenReference = obtainTokenReferenceOfActiveWorkItem();
    if (tokenReference != null) {
      return tokenReference.getUniqueIdentifier();
    }

    return null;
  }

  /**
   * The global session identifier is an identifier that unifies a set of
   * processes that can be regarded as a single group that is related to one
   * another by a global session identifier.
   * 
   * In case when the actually running process is a master of any other
   * processes or it is started through a process adapter and the current
   * process is not bound to a global session then the process identifier of the
   * given process must be a session identifier for this process.
   * 
   * @return the session identifier for the actually running process or
   *         <code>null</code> if the current process is not identifiable.
   */
  public static String obtainGlobalSessionIdentifier() {

    TokenReference tokenReference = obtainTokenReferenceOfActiveWorkItem();
    if (tokenReference != null) {
      ProcessReference processReference = tokenReference.getProcessReference();

      String globalIdent = processReference.getGlobalSessionIdentifier();
      if (globalIdent != null) {
        return globalIdent;
      }

      return processReference.getProcessIdentifier();
    }

    return null;
  }
}
