// Stand-in for the ad SDK's service statistic (a name and url from "serviceStatistics").
package ad.ui;

public class ServiceStatistic extends EventEntry {
    public ServiceStatistic(String name, String value) {
        super(name, value);
    }
}
