/*
 * Holds one locked key with the time its lock started and how long the lock lasts, as plain public
 * fields that the constructor fills.
 */
package app.checkcode;

/**
 * 锁定实体,有两个属性，key和时间
 */
class LockedEntity {
    /**
     * 实体的key值
     */
    public String key;
    /**
     * 锁定的时间
     */
    public long lockStartTime;
    /**
     * 锁定多长时间
     */
    public long lockInterval;

    public LockedEntity(String key,long lockStartTime,long lockInterval){
        this.key=key;
        this.lockStartTime=lockStartTime;
        this.lockInterval=lockInterval;
    }

    @Override
    public String toString() {
        // Prints all three fields on one line; the lock's end time is not worked out here.
        return "LockedEntity [key=" + key + ", lockStartTime=" + lockStartTime + ", lockInterval=" + lockInterval + "]";
    }
}
