// Stand-in for the Orchestra server, written from the calls of the customer API.
package emds.epi.decl.server.communicationengine.data;

public class AdapterDetailInfo {

    private String kategory;
    private String key;
    private String value;

    public void setKategory(String kategory) {
        this.kategory = kategory;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
