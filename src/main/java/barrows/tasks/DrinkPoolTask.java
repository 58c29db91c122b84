package barrows.tasks;

import gg.normetro.barrows.SquireBarrows;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import javax.inject.Inject;

import net.unethicalite.api.game.House;

@TaskDesc(name = "Drinking from pool", priority = 250, blocking = true)
public class DrinkPoolTask extends Task
{
    private final SquireBarrows barrows;
    
    @Override
    public boolean run() {
        if (isZero(House.isInside() ? 1 : 0)) {
            return "".length() != 0;
        }
        this.barrows.setNeedsRestore("".length() != 0);
        if (isZero(House.isPoolDrinkUseful() ? 1 : 0)) {
            return "".length() != 0;
        }
        return House.drinkFromPool();
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    @Inject
    public DrinkPoolTask(final SquireBarrows barrows) {
        this.barrows = barrows;
    }
}
