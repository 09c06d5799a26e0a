/*
 * Room data access for SectionTimeSpentMovies rows, each tying a movie to a section, a subsection,
 * a nextlevel and a priority. Inserts and updates use REPLACE, so writing a row whose key clashes
 * with a stored one overwrites it instead of failing. Reads always filter or group by movie, then
 * narrow by section, subsection or nextlevel, and most sort by priority ascending. Deletes work by
 * row key, by movie name or on the whole table.
 */
package com.priviBex.main.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface SectionTimeSpentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSectionTimeSpentMovies(List<SectionTimeSpentMovies> sectionTimeSpentMovies);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addSectionTimeSpentSingleMovie(SectionTimeSpentMovies sectionTimeSpentMovies);

    /**
     * The row is matched by its primary key; REPLACE settles any constraint clash the new values
     * cause by dropping the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSectionTimeSpentMovies(SectionTimeSpentMovies sectionTimeSpentMovies);

    /**
     * GROUP BY movie yields one row per movie; which of that movie's rows comes back is not fixed
     * by the query.
     */
    @Query("SELECT * FROM SectionTimeSpentMovies GROUP BY movie")
    List<SectionTimeSpentMovies> getAllMovies();

    @Query("SELECT * FROM SectionTimeSpentMovies where movie = :moviename ORDER BY priority ASC")
    List<SectionTimeSpentMovies> getTimeSpentforMovie(String moviename);

    @Query("SELECT * FROM SectionTimeSpentMovies where movie = :moviename and section = :sectionname ORDER BY priority ASC")
    List<SectionTimeSpentMovies> getDetailsforMovieAndSection(String moviename, String sectionname);

    /**
     * Sorted by section text, not by priority like the other movie reads.
     */
    @Query("SELECT * FROM SectionTimeSpentMovies where movie = :moviename and nextlevel = :nextlevelname ORDER BY section ASC")
    List<SectionTimeSpentMovies> getDetailsforMovieAndNextlevel(String moviename, String nextlevelname);

    /**
     * The third argument is matched against subsection; only the first row, lowest priority, is
     * returned, or null.
     */
    @Query("SELECT * FROM SectionTimeSpentMovies where movie = :mymoviename and subsection = :mynextlevelname and section = :mysectionname ORDER BY priority ASC")
    SectionTimeSpentMovies getTimeSpentforMovieAndSection(String mymoviename, String mysectionname, String mynextlevelname);

    /**
     * Each listed row is matched by primary key; rows not in the table are skipped.
     */
    @Delete
    void deleteusinglist(List<SectionTimeSpentMovies> list);

    @Query("delete from SectionTimeSpentMovies where movie = :stringvalue")
    void delete(String stringvalue);

    /**
     * No WHERE clause, so every row of the table is removed.
     */
    @Query("delete from SectionTimeSpentMovies")
    void delete();
}
