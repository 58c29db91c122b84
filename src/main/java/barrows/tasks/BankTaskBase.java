/*
 * Runs a subclass's bank action only when the bank option is on in config, the plugin's banking
 * flag is set and the bank window is open. If any check fails, run returns false without calling
 * execute. Otherwise it returns whatever execute returns.
 */
package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.barrows.SquireBarrowsConfig;
import gg.normetro.client.plugins.fw.Task;

import net.unethicalite.api.items.Bank;

public abstract class BankTaskBase extends Task {
    protected final SquireBarrowsConfig config;
    protected final SquireBarrows barrows;
    protected final GearLoadouts gearLoadouts;

    protected BankTaskBase(SquireBarrows barrows, SquireBarrowsConfig config)
    {
        this.barrows = barrows;
        this.config = config;
        // The loadouts reference is read from the plugin once here and kept in a final field for
        // subclasses.
        this.gearLoadouts = barrows.getGearLoadouts();
    }

    public abstract boolean execute();

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public boolean run()
    {
        // Each boolean becomes 1 or 0 and is tested with isZero, so each of the three checks means
        // "stop when this flag is false".
        if (isZero(config.useBank() ? 1 : 0)) {
            return false;
        }

        if (isZero(barrows.isBanking() ? 1 : 0)) {
            return false;
        }

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            return false;
        }

        return execute();
    }
}
