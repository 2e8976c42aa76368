package ixvarex.customerapi.message;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.server.baseservices.ServiceRegistry;
import emds.epi.decl.server.message.Message;
import emds.epi.decl.server.message.MessageConstructor;
import emds.epi.decl.server.message.MessageStore;
import emds.epi.impl.util.XMLNameToken;
import emds.util.TypeAdjustmentHelper;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import ixvarex.customerapi.common.OrchestraCustomerException;
import ixvarex.customerapi.util.DeprecationHandler;

/**
 * 
 * This class allows to create and use messages from and to out of databases.
 * 
 */
public class MessageAdapterDatabase {

  /**
   * Creates a message from a result set of a database connection.
   * 
   * The root name is the parent element of all elements. The row name is a
   * single 'row' element (name) inside the root element. The values of the row
   * element are determined by resultSet.
   * 
   * This function does not create elements for {@code null} values.
   * 
   * 
   * @param resultSet
   *          The result from a database query.
   * @param rootName
   *          The parent element of all rows.
   * @param namespace
   *          The regarded namespace of all elements.
   * @param row
   *          The child name of a row.
   * 
   * @param isUseMassData
   *          A flag that indicates that proper mass data based the message that
   *          is returned can be used.
   * 
   * @return a message containing all rows and values of resultSet.
   * @throws OrchestraCustomerException
   *           is thrown in case of an invalid parameter configuration
   * @throws EpiBaseException
   */
  public static Message createMessageFromResultSet(ResultSet resultSet,
                                                   String rootName,
                                                   String namespace,
                                                   String row,
                                                   boolean isUseMassData) throws OrchestraCustomerException,
                                                                         EpiBaseException {
    DeprecationHandler.handleDeprecation(MessageAdapterDatabase.class,
                                         "createMessageFromResultSet",
                                         false,
                                         null);
    return createMessageFromResultSet0(resultSet,
                                       rootName,
                                       namespace,
                                       row,
                                       isUseMassData,
                                       false);
  }

  /**
   * Creates a message from a result set of a database connection.
   * 
   * The root name is the parent element of all elements. The row name is a
   * single row element inside the root element. The values of the row element
   * are determined by resultSet.
   * 
   * @param resultSet
   *          The result from a database query.
   * @param rootName
   *          The parent element of all rows.
   * @param namespace
   *          The regarded namespace of all elements and row name.
   * @param row
   *          The child name of a row.
   * @param isUseMassData
   *          A flag that indicates that proper mass data based the message that
   *          is returned can be used.
   * @param createElementsForNullValues
   *          This flag indicates that this function creates elements within the
   *          system representation for all null values, too.
   * 
   * @return a message containing a all rows and values of resultSet.
   * @throws OrchestraCustomerException
   *           is thrown in case of an invalid parameter configuration
   * @throws EpiBaseException
   */
  public static Message createMessageFromResultSet(ResultSet resultSet,
                                                   String rootName,
                                                   String namespace,
                                                   String row,
                                                   boolean isUseMassData,
                                                   boolean createElementsForNullValues) throws OrchestraCustomerException,
                                                                                        EpiBaseException {
    DeprecationHandler.handleDeprecation(MessageAdapterDatabase.class,
                                         "createMessageFromResultSet",
                                         false,
                                         null);
    return createMessageFromResultSet0(resultSet,
                                       rootName,
                                       namespace,
                                       row,
                                       isUseMassData,
                                       createElementsForNullValues);
  }

  private static Message createMessageFromResultSet0(ResultSet resultSet,
                                                     String rootName,
                                                     String namespace,
                                                     String row,
                                                     boolean isUseMassData,
                                                     boolean createElementsForNullValues) throws OrchestraCustomerException,
                                                                                          EpiBaseException {

    if (resultSet == null) {
      throw new OrchestraCustomerException("createMessageFromResultSet",
                                           "Parameter resultSet is null.");
    }

    if (rootName == null || rootName.length() == 0) {
      throw new OrchestraCustomerException("createMessageFromResultSet",
                                           "Parameter rootName is empty or null.");
    }

    if (namespace == null) {
      throw new OrchestraCustomerException("createMessageFromResultSet",
                                           "Parameter namespace is null.");
    }

    if (row == null || row.length() == 0) {
      throw new OrchestraCustomerException("createMessageFromResultSet",
                                           "Parameter row is empty or null.");
    }

    MessageStore msgStore = (MessageStore) ServiceRegistry.getServiceInstance("MessageStore",
                                                                              MessageStore.class);
    MessageConstructor messageConstructor = null;
    List<QName> columns = new ArrayList<QName>();
    try {
      ResultSetMetaData resMeta = resultSet.getMetaData();

      for (int i = 1; i <= resMeta.getColumnCount(); i++) {

        String column = XMLNameToken.normalizeName(resMeta.getColumnLabel(i));
        columns.add(new QName(namespace, column));
      }

      messageConstructor = (MessageConstructor) msgStore.getMessageBuilder(new QName(
                                                                                     namespace,
                                                                                     rootName),
                                                                           null,
                                                                           MessageConstructor.class,
                                                                           isUseMassData);

      while (resultSet.next()) {
        // get values of current row

        messageConstructor.createElement(new QName(namespace, row), null);

        iterateOverRow(resultSet,
                       columns,
                       messageConstructor,
                       createElementsForNullValues);

        messageConstructor.closeElement();
      }

      return messageConstructor.getMessage();
    } catch (SQLException sql) {
      throw new TechnicalException("Failed to create message from resultest",
                                   sql,
                                   true);
    } finally {
      if (messageConstructor != null) {
        messageConstructor.close();
      }
    }
  }

  private static void iterateOverRow(ResultSet currentRow,
                                     List<QName> columns,
                                     MessageConstructor messageConstructor,
                                     boolean createElementsForNullValues) throws SQLException,
                                                                         EpiBaseException {

    TypeAdjustmentHelper typeHelper = new TypeAdjustmentHelper();

    for (int i = 0; i < columns.size(); i++) {

      Object value = currentRow.getObject(i + 1);
      if (value == null) {
        if (createElementsForNullValues) {
          messageConstructor.addSimpleElement(columns.get(i), null);
        }
      } else {

        messageConstructor.addSimpleElement(columns.get(i),
                                            typeHelper.adjustDatbaseObject(value));
      }

    }
  }

}
