/*
 * Estimates touch velocity as a moving average over an interval of 0.1 in timestamp units. Each
 * move is stored as a displacement and time step, and the running sums m_dx, m_dy and m_dt are
 * kept with it. The oldest steps drop off while the remaining ones still exceed the interval. Step
 * objects come from and return to a class-wide pool. Calls run as down, moves, up, and a transfer
 * restarts the window from a shifted point.
 */
package com.jaltatia.clientservices.media.gui;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EmptyStackException;
import java.util.Stack;

public class VelocityDetector
{
    private static final double MOVING_AVERAGE_INTERVAL = 0.1;
    private static final int DEFAULT_SIZE = 16;
    
    private static class Velocity
    {
        public float dx;
        public float dy;
        public double dt;

        public Velocity()
        {
        }
    }
    
    /**
     * Shared by every detector; it starts with 16 spare objects and grows as steps are returned.
     */
    private static Stack<Velocity> s_pool = new Stack<Velocity>();
    
    static 
    {
        for (int i = 0; i < DEFAULT_SIZE; ++i)
        {
            s_pool.push(new Velocity());
        }
    }
    
    private static Velocity getVelocity() 
    {
        try
        {
            // Popping an empty pool throws, and a new object is made instead.
            return s_pool.pop();
        }
        catch (EmptyStackException ex)
        {
            return new Velocity();
        }
    }
    
    private double m_dt;
    private float m_dx;
    private float m_dy;
    private Deque<Velocity> m_deque = new ArrayDeque<Velocity>(DEFAULT_SIZE);
    private double m_t;
    private float m_x;
    private float m_y;

    public VelocityDetector()
    {
    }
    
    private void reset()
    {
        // Returns all stored steps to the pool; m_x, m_y and m_t are left for the callers to set.
        s_pool.addAll(m_deque);
        m_deque.clear();
        
        m_dx = 0;
        m_dy = 0;
        m_dt = 0;
    }
    
    public float getVelocityX()
    {
        // Sum of displacement over sum of time: 30 over 0.1 gives 300. With m_dt at 0, as after a
        // down with no move, the result is NaN or infinite.
        return (float)(m_dx / m_dt);
    }
    
    public float getVelocityY()
    {
        return (float)(m_dy / m_dt);
    }
    
    public void onTouchDown(double timestamp, float x, float y)
    {
        reset();
        
        m_x = x;
        m_y = y;
        m_t = timestamp;
    }
    
    public void onTouchMove(double timestamp, float x, float y)
    {
        Velocity velocity = getVelocity();
        velocity.dx = x - m_x;
        velocity.dy = y - m_y;
        velocity.dt = timestamp - m_t;
        m_x = x;
        m_y = y;
        m_t = timestamp;
        
        m_deque.addLast(velocity);
        m_dx += velocity.dx;
        m_dy += velocity.dy;
        m_dt += velocity.dt;
        
        // At least one step is kept, and the oldest is dropped only while the rest still exceed
        // 0.1. For steps of 0.04, 0.04 and 0.04, dropping the first would leave 0.08, so all three
        // stay.
        while (m_deque.size() > 1)
        {
            Velocity v = m_deque.peekFirst();
            if ((m_dt - v.dt) > MOVING_AVERAGE_INTERVAL)
            {
                m_dx -= v.dx;
                m_dy -= v.dy;
                m_dt -= v.dt;
                
                m_deque.removeFirst();
                s_pool.add(v);
            }
            else
            {
                break;
            }
        }
    }
    
    /**
     * Shifts the last point by the delta and clears the history, so the next move is measured from
     * the shifted position.
     */
    public void onTouchTransfer(double timestamp, float dx, float dy)
    {
        reset();
        
        m_x += dx;
        m_y += dy;
        m_t = timestamp;
    }
    
    public void onTouchUp(double timestamp, float x, float y)
    {
        onTouchMove(timestamp, x, y);
        
        // Trims the oldest step so the window is exactly 0.1. With two steps of 0.06, m_dt is
        // 0.12; removing the first leaves 0.06. That step is then scaled by (0.1-0.06)/0.06 = 2/3
        // to 0.04, with its dx and dy scaled alike, and added back.
        if (m_dt > MOVING_AVERAGE_INTERVAL)
        {
            Velocity v = m_deque.peekFirst();
            m_dx -= v.dx;
            m_dy -= v.dy;
            m_dt -= v.dt;
            
            double factor = (MOVING_AVERAGE_INTERVAL - m_dt) / v.dt;
            v.dx *= factor;
            v.dy *= factor;
            v.dt = MOVING_AVERAGE_INTERVAL - m_dt;
            
            m_dx += v.dx;
            m_dy += v.dy;
            m_dt += v.dt;
        }
    }
}
