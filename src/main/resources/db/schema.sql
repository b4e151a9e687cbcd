-- GNP schema on H2 in Oracle mode, run by the start on an empty database.
CREATE SCHEMA IF NOT EXISTS GNP;
