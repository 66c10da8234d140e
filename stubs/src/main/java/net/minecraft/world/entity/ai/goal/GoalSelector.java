// Stand-in for Minecraft's GoalSelector: each tick a running goal that can no longer continue
// stops, a usable one starts, then the running ones tick; by priority, without flag conflicts.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    private record Entry(int priority, Goal goal) {
    }

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void tick() {
        for (Entry entry : goals) {
            Goal goal = entry.goal();
            if (running.contains(goal) && !goal.canContinueToUse()) {
                running.remove(goal);
                goal.stop();
            } else if (!running.contains(goal) && goal.canUse()) {
                running.add(goal);
                goal.start();
            }
        }
        for (Entry entry : goals) {
            if (running.contains(entry.goal())) {
                entry.goal().tick();
            }
        }
    }
}
