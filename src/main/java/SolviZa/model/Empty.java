package SolviZa.model;

/**
 * Empty
 */

public class Empty  {



}
