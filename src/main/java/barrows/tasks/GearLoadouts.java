/*
 * Turns the equipment setups chosen in the plugin config into arrays of item ids for the tunnels,
 * for each brother and for special-attack gear, and also exposes the chosen bank loadout. Every
 * gear lookup goes through getSetupIds, which returns a zero-length array instead of null when
 * nothing is selected.
 */
package barrows.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.barrows.SquireBarrowsConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class GearLoadouts {
	/**
	 * One-element table holding the length used for every fallback array, set by the static block.
	 */
	private static int[] emptyLength;

	private final SquireBarrowsConfig config;

	public BankLoadout getBankLoadout() {
		return config.bankLoadout()
			.selected(BankLoadout.class);
	}

	public int[] getTunnelGearIds() {
		return getSetupIds(config.tunnelGear());
	}

	/**
	 * Only AHRIM and KARIL have their own config entries, and every other brother falls through to
	 * the mageGear setup.
	 */
	public int[] getBrotherGearIds(Brother brother) {
		switch (brother) {
			case AHRIM:
				return getSetupIds(config.ahrimGear());

			case KARIL:
				return getSetupIds(config.karilGear());

			default:
				return getSetupIds(config.mageGear());
		}
	}

	/**
	 * When the storage box yields no selected setup, a fresh empty array is returned, so callers
	 * can iterate the result without a null check.
	 */
	public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> setupStorageBox) {
		EquipmentSetup setup = setupStorageBox.selected(EquipmentSetup.class);

		return isNonNull(setup) ? setup.getIds() : new int[emptyLength[0]];
	}

	private static boolean isNonNull(Object o) {
		return o != null;
	}

    // Evaluates to 0
    private static void initEmptyLength() {
        emptyLength = new int[1];
        emptyLength[0] = (0x52 ^ 0xC ^ (0xAC ^ 0xB6)) & (92 + 77 - 101 + 145 ^ 84 + 86 - 85 + 60 ^ -" ".length());
    }

	@Inject
	public GearLoadouts(SquireBarrowsConfig config) {
		this.config = config;
	}

    /**
     * Brothers other than AHRIM and KARIL have no special setup, so they get the empty fallback
     * array.
     */
    public int[] getSpecGearIds(Brother brother) {
        switch (brother) {
            case AHRIM:
                return getSetupIds(config.ahrimSpecGear());

            case KARIL:
                return getSetupIds(config.karilSpecGear());

            default:
                return new int[emptyLength[0]];
        }
    }

    static {
        initEmptyLength();
    }
}
