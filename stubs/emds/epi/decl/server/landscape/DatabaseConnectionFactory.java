// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.landscape;

import emds.epi.decl.exceptions.EpiBaseException;
import emds.epi.decl.exceptions.TechnicalException;
import emds.epi.decl.modell.EnvironmentEntry;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** A "database connection" entry: opens value.url with value.user and value.password. */
public class DatabaseConnectionFactory extends ConnectionFactory {

    public DatabaseConnectionFactory(EnvironmentEntry entry) {
        super(entry);
    }

    public Connection getConnection(boolean autoCommit) throws EpiBaseException {
        try {
            Connection connection = DriverManager.getConnection(getEntry().getValue("url"), getEntry().getValue("user"),
                    getEntry().getValue("password"));
            connection.setAutoCommit(autoCommit);
            return connection;
        } catch (SQLException e) {
            throw new TechnicalException("cannot connect to " + getEntry().getValue("url"), e, false);
        }
    }

    public void testEntry() throws EpiBaseException {
        try {
            getConnection(true).close();
        } catch (SQLException e) {
            throw new TechnicalException(e, false);
        }
    }
}
