-- Schema and seed rows of the manager_new database. Safe to load again: nothing is dropped and
-- seed rows with an existing key are skipped.
CREATE DATABASE IF NOT EXISTS manager_new DEFAULT CHARACTER SET utf8mb4;
USE manager_new;

CREATE TABLE IF NOT EXISTS authority (
  id_authority INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  authority_name VARCHAR(45) NOT NULL,
  UNIQUE KEY uk_authority_name (authority_name)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS users (
  id_user INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  login VARCHAR(45) NOT NULL,
  password VARCHAR(45),
  fk_visible INT,
  UNIQUE KEY uk_users_login (login)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS user_authority (
  fk_user INT NOT NULL,
  fk_authority INT NOT NULL,
  PRIMARY KEY (fk_user, fk_authority),
  FOREIGN KEY (fk_user) REFERENCES users (id_user),
  FOREIGN KEY (fk_authority) REFERENCES authority (id_authority)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS locales (
  id_locales INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  locales_name VARCHAR(45),
  locales_locale VARCHAR(45),
  UNIQUE KEY uk_locales_name (locales_name)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS user_locale (
  fk_locale INT NOT NULL,
  fk_user INT NOT NULL,
  PRIMARY KEY (fk_locale, fk_user),
  FOREIGN KEY (fk_locale) REFERENCES locales (id_locales),
  FOREIGN KEY (fk_user) REFERENCES users (id_user)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS user_info (
  id_user_info INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  fk_user INT,
  user_name VARCHAR(45),
  user_lastname VARCHAR(45),
  user_mail VARCHAR(45),
  FOREIGN KEY (fk_user) REFERENCES users (id_user)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS province (
  id_province INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  province_name VARCHAR(45)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS client (
  id_client INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  client_fk_province INT,
  client_name VARCHAR(45) NOT NULL,
  client_address1 VARCHAR(45),
  client_address2 VARCHAR(45),
  client_cif VARCHAR(45),
  client_telephone1 VARCHAR(45),
  client_telephone2 VARCHAR(45),
  client_cod_postal VARCHAR(45),
  fk_visible INT,
  UNIQUE KEY uk_client_cif (client_cif),
  UNIQUE KEY uk_client_name (client_name),
  FOREIGN KEY (client_fk_province) REFERENCES province (id_province)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS state (
  id_state INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  state_name VARCHAR(45)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS invoices (
  id_invoices INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  fk_id_client INT,
  invoice_quantity VARCHAR(45),
  invoice_payed_date DATETIME,
  invoice_termination_date DATETIME,
  invoice_concept VARCHAR(255),
  fk_invoice_albaran INT,
  invoice_id VARCHAR(255) NOT NULL,
  fk_state INT,
  fk_visible INT,
  UNIQUE KEY uk_invoice_id (invoice_id),
  FOREIGN KEY (fk_id_client) REFERENCES client (id_client),
  FOREIGN KEY (fk_state) REFERENCES state (id_state)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS operation (
  id_operation INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  operation VARCHAR(255),
  fk_authority INT,
  FOREIGN KEY (fk_authority) REFERENCES authority (id_authority)
) ENGINE=InnoDB;

INSERT IGNORE INTO authority (id_authority, authority_name) VALUES
  (1, 'ROLE_ADMIN'), (2, 'ROLE_USER'), (3, 'ROLE_MANAGER');

INSERT IGNORE INTO state (id_state, state_name) VALUES
  (3, 'DENEGAT'), (4, 'APROVAT'), (5, 'INITIAL'), (6, 'PETITION_DENY'), (7, 'PETITION_APPROVE'), (8, 'DELETED');

INSERT IGNORE INTO province (id_province, province_name) VALUES
  (1, 'Barcelona'), (2, 'Girona'), (3, 'Lleida'), (4, 'Tarragona');

INSERT IGNORE INTO locales (id_locales, locales_name, locales_locale) VALUES
  (1, 'Catala', 'ca_ES'), (2, 'Espanol', 'es_ES'), (3, 'English', 'en_GB');

INSERT IGNORE INTO users (id_user, login, password, fk_visible) VALUES
  (1, 'admin', 'admin', 1), (2, 'manager', 'manager', 1), (3, 'user', 'user', 1);

INSERT IGNORE INTO user_authority (fk_user, fk_authority) VALUES (1, 1), (2, 3), (3, 2);

INSERT IGNORE INTO user_locale (fk_locale, fk_user) VALUES (1, 1), (1, 2), (1, 3);

INSERT IGNORE INTO user_info (id_user_info, fk_user, user_name, user_lastname, user_mail) VALUES
  (1, 1, 'Admin', 'Manager', 'admin@localhost'),
  (2, 2, 'Manager', 'Manager', 'manager@localhost'),
  (3, 3, 'User', 'Manager', 'user@localhost');
